package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.internal.NetworkModule;

/**
 * A transport the MQTT client connects through: start, its two streams, stop and its server URI.
 */
public interface ConnectionModule extends NetworkModule {
}
