/*
 * Runnable that adds the owner's network change listener to the shared registry. If the registry
 * already holds a known network state, it immediately tells the listener's observer that the
 * network is available, but only when that observer's settings exist and are enabled.
 */
package com.android.mltcode.paycertificationapi;

public final class NetworkListenerRegistration implements Runnable {

    public final NetworkStateObserver owner;
    @Override
    public final void run() {
        NetworkObserverRegistry registry = NetworkRegistryHolder.REGISTRY;
        NetworkChangeListener networkChangeListener = owner.networkChangeListener;
        // Holding the registry lock makes adding the listener and reading networkState one step
        // for any other code that synchronizes on it.
        synchronized (registry) {
            boolean readonly = false;
            if (MonitorLog.debugEnabled) {
                MonitorLog.log("NetworkStateObserver", "addNetworkChangeListener: listener = " + networkChangeListener);
            }
            registry.listeners.add(networkChangeListener);
            // -1 means no state has been recorded yet, so only a known state triggers the
            // immediate callback.
            if (registry.networkState != -1) {
                readonly = true;
            }
            NetworkStateObserver observer = networkChangeListener.observer;
            if (readonly) {
                MonitorSettings settings = observer.options.settings;
                if (settings != null && settings.enabled) {
                    observer.onNetworkAvailable();
                }
            }
        }
    }

    public NetworkListenerRegistration(NetworkStateObserver observer) {
        this.owner = observer;
    }

}
