// Stand-in for com.androidnetworking (android-networking, not served here): the entry point, handing each request to OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static volatile OkHttpClient client;

    private AndroidNetworking() {
    }

    /** Sets the OkHttp client every request goes through. */
    public static void initialize(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (AndroidNetworking.class) {
                if (client == null) client = new OkHttpClient();
                c = client;
            }
        }
        return c;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    /** Cancels every request still queued or running; their listeners get a cancelled ANError. */
    public static void cancelAll() {
        for (Call call : getClient().dispatcher().queuedCalls()) call.cancel();
        for (Call call : getClient().dispatcher().runningCalls()) call.cancel();
    }
}
