/*
 * A request body that sends another one and, after each part written, posts a ProgressRunnable
 * to the main thread so the callback hears how much of it is sent.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.net.okhttp.callback.ResultCall;
import com.alimm.tanx.core.utils.UIThreadUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody body;

    public final ResultCall callback;

    public ProgressRequestBody(RequestBody body, ResultCall callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                UIThreadUtils.post(new ProgressRunnable(ProgressRequestBody.this, written, total));
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
