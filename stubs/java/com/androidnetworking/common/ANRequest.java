// Stand-in for com.androidnetworking (android-networking, not served here): a request built by chained calls, sent by OkHttp,
// its answer parsed by Gson and handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private String contentType;
        private byte[] byteBody;
        private Object tag;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> map) {
            if (map != null) headers.putAll(map);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        /** A map adds each entry; any other object adds each of its fields, as Gson writes them. */
        public Builder addBodyParameter(Object object) {
            if (object instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) bodyParameters.put(e.getKey().toString(), e.getValue().toString());
                }
            } else if (object != null) {
                JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonNull()) continue;
                    bodyParameters.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            return this;
        }

        public Builder addApplicationJsonBody(Object object) {
            contentType = "application/json; charset=utf-8";
            byteBody = GSON.toJson(object).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return this;
        }

        public Builder addByteBody(byte[] bytes) {
            byteBody = bytes;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike the real library, which uses it to order
         * the requests waiting in its queue; here every request goes straight to OkHttp's
         * dispatcher in the order it is sent.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            Request.Builder b = new Request.Builder().url(url).tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) b.addHeader(e.getKey(), e.getValue());
            if ("GET".equals(method)) return new ANRequest(b.get().build());
            RequestBody body;
            if (byteBody != null) {
                body = RequestBody.create(byteBody, contentType == null ? null : MediaType.parse(contentType));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : bodyParameters.entrySet()) form.add(e.getKey(), e.getValue());
                body = form.build();
            }
            return new ANRequest(b.method(method, body).build());
        }
    }

    /** Sends the request; a 2xx answer is parsed as the type and given to onResponse, anything else to onError. */
    public <T> void getAsParsed(TypeToken<?> typeToken, ParsedRequestListener<T> listener) {
        send(new Sink() {
            @Override
            @SuppressWarnings("unchecked")
            public void body(String text) {
                T value;
                try {
                    value = (T) GSON.fromJson(text, typeToken.getType());
                } catch (RuntimeException e) {
                    error(new ANError(0, text, ANError.PARSE_ERROR, e));
                    return;
                }
                MAIN.post(() -> listener.onResponse(value));
            }

            @Override
            public void error(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(new Sink() {
            @Override
            public void body(String text) {
                JSONObject value;
                try {
                    value = new JSONObject(text);
                } catch (JSONException e) {
                    error(new ANError(0, text, ANError.PARSE_ERROR, e));
                    return;
                }
                MAIN.post(() -> listener.onResponse(value));
            }

            @Override
            public void error(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    private interface Sink {
        void body(String text);

        void error(ANError error);
    }

    private void send(Sink sink) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sink.error(new ANError(0, null, call.isCanceled() ? ANError.REQUEST_CANCELLED_ERROR : ANError.CONNECTION_ERROR, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (Response r = response) {
                    text = r.body() == null ? "" : r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (response.isSuccessful()) sink.body(text);
                else sink.error(new ANError(response.code(), text, ANError.RESPONSE_FROM_SERVER_ERROR, null));
            }
        });
    }
}
