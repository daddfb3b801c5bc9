/*
 * Links the job from getJob to a continuation: invoke ignores the cause and passes the job to the
 * continuation's aLaOoLoao, childCancelled returns the job's aL00ooa0 result for the cause, and
 * getParent returns that same job.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.aLaOoLoao;

public final class ContinuationChildHandle extends AbstractBaseRecord implements ChildHandle {

   @NonNull
   @JvmField
   public final aLaOoLoao continuation;

   public ContinuationChildHandle(@NonNull aLaOoLoao continuation) {
      this.continuation = continuation;
   }

   @Override
   public void invoke(@Nullable3 Throwable cause) {
      this.continuation.aLaOoLoao(getJob());
   }

   @Override
   public boolean childCancelled(@NonNull Throwable cause) {
      return getJob().aL00ooa0(cause);
   }

   @Override
   @NonNull
   public Job getParent() {
      return getJob();
   }
}
