package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ThreadFactory;

public final class LogLoopThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable runnable) {
      // Threads are named LogLoopThreadPool-N, with N read from LogThreadPool.threadCounter and
      // then advanced by one under the LogThreadPool class lock, so no two threads share an N.
      String name;
      synchronized (LogThreadPool.class) {
         name = "LogLoopThreadPool-" + LogThreadPool.threadCounter++;
      }
      return new Thread(runnable, name);
   }
}
