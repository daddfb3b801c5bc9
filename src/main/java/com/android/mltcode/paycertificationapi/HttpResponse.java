/*
 * Describes a closable HTTP response with a success flag, a nullable body or error text, and a
 * non-null body stream.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
    boolean isSuccessful();

    @Nullable
    String getBody();

    @Nullable
    String error();

    @NonNull
    InputStream getBodyStream() throws IOException;
}
