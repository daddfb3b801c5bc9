/*
 * Static entry points into the secure SDK: initialize it with a context and config options, create
 * per-tag bridge instances, set a config string, and read a token, clear the session or shut down
 * through one call chosen by an integer code. Creation, initialization and config setting are
 * synchronized on the class; the other calls are not.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.p0;
import ms.bz.bd.c.Pgl.pblz;
import ms.bz.bd.c.Pgl.q0;

// Runtime bridge to secure SDK.
public final class SecureSdkBridge {

  public static synchronized DelegatingPglBridge createInstance(String tag) {
    p0 bridge = q0.Ol(tag);
    // Returns null instead of a wrapper when the SDK yields no bridge for this tag.
    if (bridge == null) return null;
    return new DelegatingPglBridge(bridge);
  }

  public static void clearSession() {
    // Reading these fields makes sure the SDK classes are initialized first.
    int sdkState = q0.aLaOoLoao;
    int pblzState = pblz.Ol;
    pgla.a(67108869, 0, 0L, null, null);
  }

  public static String readToken() {
    int sdkState = q0.aLaOoLoao;
    int pblzState = pblz.Ol;
    // The result is cast to String, so any other result type throws ClassCastException.
    return (String) pgla.a(67108867, 0, 0L, null, null);
  }

  public static synchronized boolean initialize(Context context, SecureSdkConfig config) {
    return q0.Oa0LoaLl(context, config.getOptions());
  }

  public static void shutdown() {
    int sdkState = q0.aLaOoLoao;
    int pblzState = pblz.Ol;
    pgla.a(67108868, 0, 0L, null, null);
  }

  public static synchronized void setConfig(String config) {
    q0.aLaOoLoao(config);
  }
}
