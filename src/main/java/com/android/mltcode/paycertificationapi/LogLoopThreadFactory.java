package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ThreadFactory;

public final class LogLoopThreadFactory implements ThreadFactory {
   @Override
   public final Thread newThread(Runnable runnable) {
      // Threads are named LogLoopThreadPool-N, with N read from LogThreadCounter.threadCounter and
      // then advanced by one.
      return new Thread(runnable, "LogLoopThreadPool-" + LogThreadPool.threadCounter++);
   }
}
