package com.galnevex.businesssdk.network.bean;

/** The envelope of an answer of the content server around its data, read by Gson. */
public class ApiResponse<T> {
    public T data;
}
