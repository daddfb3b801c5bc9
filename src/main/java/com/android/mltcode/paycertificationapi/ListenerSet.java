/*
 * Keeps SkinListener objects in an ordered list and calls updateSkin on each, passing this set and
 * an optional message. Changes and snapshots lock on the instance, while callbacks run outside the
 * lock.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

public class ListenerSet {

    public final ArrayList<SkinListener> listeners;

    public ListenerSet() {
        this.listeners = new ArrayList<>();
    }

    public synchronized void addListener(SkinListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void notifyListeners() {
        notifyListenersWith((Object) null);
    }

    public void notifyListenersWith(Object msgObl) {
        SkinListener[] listenersCopy;
        synchronized(this) {
            // The copy is taken under the lock, so a listener may add or remove listeners during
            // its callback without disturbing this loop.
            listenersCopy = this.listeners.toArray(new SkinListener[this.listeners.size()]);
        }

        // Goes newest-first: with A then B added, B is notified before A.
        for(int i = listenersCopy.length - 1; i >= 0; --i) {
            listenersCopy[i].updateSkin(this, msgObl);
        }

    }

    public synchronized int getListenerCount() {
        return this.listeners.size();
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    public synchronized void removeListener(SkinListener listener) {
        this.listeners.remove(listener);
    }
}
