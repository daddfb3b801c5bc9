/*
 * Adapts a CallbackHost to Runnable, so running it passes the stored owner to
 * CallbackHost.runCallback.
 */
package com.android.mltcode.paycertificationapi;

public class CallbackRunnable implements Runnable {
  public final CallbackHost owner;

  public CallbackRunnable(CallbackHost owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    CallbackHost.runCallback(owner);
  }
}
