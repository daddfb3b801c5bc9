/*
 * Single-method abstraction that executes a Volley request and returns its raw NetworkResponse,
 * reporting failure as VolleyError.
 */
package com.android.mltcode.paycertificationapi;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface RequestPerformer {

    NetworkResponse perform(final Request<?> request) throws VolleyError;
}
