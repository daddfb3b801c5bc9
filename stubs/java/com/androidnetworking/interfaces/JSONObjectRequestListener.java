// Stand-in for com.androidnetworking (android-networking, not served here): the listener of a response read as a JSONObject.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;
import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
