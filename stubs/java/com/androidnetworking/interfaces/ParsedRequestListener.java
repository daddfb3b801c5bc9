// Stand-in for com.androidnetworking (android-networking, not served here): the listener of a response parsed by Gson.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
