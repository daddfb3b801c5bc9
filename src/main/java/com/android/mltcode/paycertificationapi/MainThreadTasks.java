/*
 * Schedules Runnables on the main thread, optionally grouped under a string key so every pending
 * task for that key can be cancelled at once. Keyed tasks share a reference-counted TaskToken held
 * in the tokens map. The token is attached as the message object, and the custom Handler releases
 * it after the task runs, so the map entry exists only while tasks for that key are pending.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class MainThreadTasks {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void dispatchMessage(Message msg) {
         // Callback messages run here directly and then decrement their token's count; messages
         // without a callback take the normal Handler path.
         Runnable callback = msg.getCallback();
         if (callback != null) {
            callback.run();
            if (msg.obj instanceof TaskToken) {
               MainThreadTasks.onTaskFinished((TaskToken) msg.obj);
            }
            return;
         }
         super.dispatchMessage(msg);
      }
   };
   public static final Map<String, TaskToken> tokens = new HashMap<>();

   public static void onTaskFinished(TaskToken token) {
      releaseToken(token);
   }

   public static void postTask(String key, Runnable task, long delayMillis) {
      // An empty key posts without a token, so cancelTasks cannot reach such a task.
      if ("".equals(key)) {
         mainHandler.postDelayed(task, delayMillis);
         return;
      }
      long uptime = SystemClock.uptimeMillis() + delayMillis;
      mainHandler.postAtTime(task, acquireToken(key), uptime);
   }

   public static void cancelTasks(String key) {
      TaskToken token;
      synchronized (tokens) {
         token = tokens.remove(key);
      }
      if (token == null) {
         return;
      }
      mainHandler.removeCallbacksAndMessages(token);
   }

   public static TaskToken acquireToken(String key) {
      TaskToken token;
      synchronized (tokens) {
         token = tokens.get(key);
         if (token == null) {
            token = new TaskToken(key);
            tokens.put(key, token);
         }
         // Each posted task adds one. For example, two posts under the same key leave refCount at
         // 2, and the entry is removed only after both have run.
         token.refCount++;
      }
      return token;
   }

   public static void releaseToken(TaskToken token) {
      synchronized (tokens) {
         // Drop the token once no posted task refers to it; keep any newer token stored under the same key.
         if (--token.refCount == 0) {
            String key = token.token;
            TaskToken removed = tokens.remove(key);
            if (removed != token) {
               tokens.put(key, removed);
            }
         }
      }
   }

   public static final class TaskToken {
      public int refCount = 0;
      public final String token;

      public TaskToken(String token) {
         this.token = token;
      }
   }
}
