/*
 * Completion callback for an SDK version reply that only logs the outcome under the
 * ThingCommunicate tag; the constructor does not keep the session.
 */
package com.android.mltcode.paycertificationapi;

/**
 * sdk版本回复回调
 */
public class SdkVersionCallback implements MqttActionListener {

    public SdkVersionCallback(CommunicationSession session) {
    }

    @Override
    public void onFailure(MqttToken mqttToken, Throwable throwable)  {
        LogUtils.log("ThingCommunicate","onFailure ===> "+throwable);
    }

    @Override
    public void onSuccess(MqttToken mqttToken) {
        LogUtils.log("ThingCommunicate","sdk version reply success...");
    }
}
