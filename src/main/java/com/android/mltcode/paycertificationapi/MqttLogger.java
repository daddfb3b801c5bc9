/*
 * Passes fine-level calls through to a paho Logger, each with a source class and method, a message
 * key and inserts for that key's text. setResourceName picks the catalog the keys are looked up
 * in.
 */
package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.logging.Logger;

/**
 * Logs through paho's logger, whose message catalog turns each key into its text.
 */
public class MqttLogger {
    public final Logger delegate;

    public MqttLogger(Logger delegate) {
        this.delegate = delegate;
    }

    public void setResourceName(String resourceName) {
        delegate.setResourceName(resourceName);
    }

    public void logFine(String sourceClass, String sourceMethod, String msgKey, Object[] inserts) {
        delegate.fine(sourceClass, sourceMethod, msgKey, inserts);
    }

    /**
     * Same as logFine, with a throwable attached to the entry.
     */
    public void logFineError(String sourceClass, String sourceMethod, String msgKey, Object[] inserts, Throwable thrown) {
        delegate.fine(sourceClass, sourceMethod, msgKey, inserts, thrown);
    }
}
