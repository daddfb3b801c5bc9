/*
 * Each call wraps a new MqttLogger around the logger paho returns for the catalog name and logger
 * id.
 */
package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

/**
 * Makes MqttLoggers on paho's logger factory.
 */
public final class MqttLoggerFactory {
    public static MqttLogger getLogger(String messageCatalogName, String loggerId) {
        return new MqttLogger(LoggerFactory.getLogger(messageCatalogName, loggerId));
    }
}
