package com.android.mltcode.paycertificationapi;

/**
 * Told when an asynchronous MQTT operation finishes, with the operation's token.
 */
public interface MqttActionListener {
    void onSuccess(MqttToken asyncActionToken);

    void onFailure(MqttToken asyncActionToken, Throwable exception);
}
