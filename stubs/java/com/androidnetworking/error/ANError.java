// Stand-in for com.androidnetworking (android-networking, not served here): a failed request, its HTTP code and body.
package com.androidnetworking.error;

import com.google.gson.Gson;

public class ANError extends Exception {
    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";
    public static final String PARSE_ERROR = "parseError";

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** The error body read as the given class, or null when there is none or it does not parse. */
    public <T> T getErrorAsObject(Class<T> type) {
        if (errorBody == null || errorBody.isEmpty()) return null;
        try {
            return new Gson().fromJson(errorBody, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", errorDetail=" + errorDetail + ", errorBody=" + errorBody + "}";
    }
}
