package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The paho asynchronous client an MQTT operation belongs to.
 */
public class MqttAsyncClient extends org.eclipse.paho.client.mqttv3.MqttAsyncClient {
    public MqttAsyncClient(String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId);
    }
}
