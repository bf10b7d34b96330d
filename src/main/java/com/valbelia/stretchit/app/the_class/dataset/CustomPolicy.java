/*
 * Media3 load error policy that keeps DefaultLoadErrorHandlingPolicy's behaviour except for the
 * retry floor and the task-concluded hook.
 */
package com.valbelia.stretchit.app.the_class.dataset;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class CustomPolicy extends DefaultLoadErrorHandlingPolicy {
   public static final int $stable = 0;

   // Failed loads are retried without limit.
   @Override
   public int getMinimumLoadableRetryCount(int dataType) {
      return Integer.MAX_VALUE;
   }

   /**
    * Empty body, so nothing happens when a load task concludes.
    */
   @Override // LoadErrorHandlingPolicy
   public void onLoadTaskConcluded(long loadTaskId) {
   }
}
