/*
 * Passes send results on as tasks: onSuccess and onError each post a task holding this callback,
 * plus code and message for errors, to TaskDispatcher with zero delay.
 */
package com.android.mltcode.paycertificationapi;

public final class MonitorSendCallback extends SendCallback {
   public MonitorSendCallback(MonitorRecord record, boolean notToast) {
      super(record, notToast);
   }

   @Override
   public final void onSuccess() {
      TaskDispatcher.postDelayed(new SendSuccessTask(this), 0L);
   }

   @Override
   public final void onError(int code, String msg) {
      TaskDispatcher.postDelayed(new SendErrorTask(this, code, msg), 0L);
   }
}
