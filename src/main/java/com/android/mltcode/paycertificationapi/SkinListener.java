package com.android.mltcode.paycertificationapi;

/**
 * Hears that the skin changed; arg is what the change was announced with (null for a new skin).
 */
public interface SkinListener {
    void updateSkin(ListenerSet observable, Object arg);
}
