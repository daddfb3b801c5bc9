package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;

/**
 * A response the server sends for an operation (an MQTT acknowledgement packet).
 */
public abstract class MqttWireResponse extends MqttAck {
    public MqttWireResponse(byte type) {
        super(type);
    }
}
