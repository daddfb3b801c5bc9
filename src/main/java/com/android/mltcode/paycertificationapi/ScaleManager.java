/*
 * Holds process-wide static state: init records the start time and application context and builds
 * the ScaleClient, and the getters return these and the other shared fields. Plain static fields
 * are read without locks, and only the deviceManager getter builds anything on demand.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ScaleManager {

    public static ApmConfig dataStore = new ApmConfig();

    public static String channel = "default";

    public static volatile String apiKey;

    public static volatile ConcurrentHashMap<Integer, String> stringCache;

    public static long initTime;

    public static EventDispatcher configStore = new EventDispatcher();

    /**
     * A client built from a Context is held statically; the lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static ScaleClient scaleClient;

    public static volatile DeviceIdStore deviceManager = null;

    public static Context appContext;

    public static volatile int logLevel;

    public static boolean debugEnabled;

    public static ApmConfig getDataStore() {
        return dataStore;
    }

    /**
     * Should run before the first getDeviceManager call, which reads appContext; a later init
     * replaces scaleClient but leaves an existing deviceManager in place.
     */
    public static void init(Context context, ScaleOptions options) {
        initTime = System.currentTimeMillis();
        appContext = context;
        scaleClient = new ScaleClient(context, options);
    }

    public static EventDispatcher getConfigStore() {
        return configStore;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static DeviceIdStore getDeviceManager() {
        // Double-checked locking: the volatile field publishes the built store to other threads,
        // and the second check inside the lock stops two threads that both saw null from each
        // creating one.
        if (null == deviceManager) {
            synchronized (ScaleManager.class) {
                if (null == deviceManager) {
                    deviceManager = new DeviceIdStore(appContext);
                }
            }
        }
        return deviceManager;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static ScaleClient getScaleClient() {
        return scaleClient;
    }

    public static ConcurrentHashMap<Integer, String> getStringCache() {
        return stringCache;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
