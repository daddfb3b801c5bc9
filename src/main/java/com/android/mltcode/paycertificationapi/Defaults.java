/*
 * Exposes one NetworkStateObserver, created when the class loads and shared by every reader of
 * OBSERVER.
 */
package com.android.mltcode.paycertificationapi;

public abstract class Defaults {

    public static final NetworkStateObserver OBSERVER = new NetworkStateObserver();
}
