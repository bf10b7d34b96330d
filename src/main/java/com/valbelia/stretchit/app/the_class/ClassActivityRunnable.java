/*
 * Lets ClassActivity work run as a Runnable. The variant picks hideControls, showControls,
 * updateProgress or releasePlayer, each a static call on the stored activity.
 */
package com.valbelia.stretchit.app.the_class;

public final class ClassActivityRunnable implements Runnable {
   public final int variant;
   public final ClassActivity activity;

   public ClassActivityRunnable(ClassActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override // java.lang.Runnable
   public final void run() {
      // Variants above 2 or below 0 all reach releasePlayer.
      switch (variant) {
         case 0:
            ClassActivity.hideControls(this.activity);
            return;
         case 1:
            ClassActivity.showControls(this.activity);
            return;
         case 2:
            ClassActivity.updateProgress(this.activity);
            return;
         default:
            ClassActivity.releasePlayer(this.activity);
      }
   }
}
