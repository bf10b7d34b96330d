package com.valbelia.stretchit.app.the_class.dataset;

import N2.i_2;

public final class CustomPolicy extends i_2 {
   public static final int $stable = 0;

   // Failed loads are retried without limit.
   @Override
   public int getMinimumLoadableRetryCount(int dataType) {
      return Integer.MAX_VALUE;
   }

   /**
    * Nothing is tracked per load task, so this needs no cleanup.
    */
   @Override // N2.i_2
   public void onLoadTaskConcluded(long loadTaskId) {
   }
}
