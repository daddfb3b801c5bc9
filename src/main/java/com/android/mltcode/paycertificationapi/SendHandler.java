/*
 * Takes a send request together with the callback for its result.
 */
package com.android.mltcode.paycertificationapi;

public interface SendHandler {
   void handle(SendRequest request, SendCallback callback);
}
