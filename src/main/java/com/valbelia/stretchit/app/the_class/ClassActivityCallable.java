/*
 * Adapts ClassActivity's static handlers to a no-argument Function0. The variant chosen at
 * construction decides which handler invoke calls on the stored activity, and that handler's
 * result is returned unchanged.
 */
package com.valbelia.stretchit.app.the_class;

import rb.Function0;

public final class ClassActivityCallable implements Function0 {
   public final int variant;
   public final ClassActivity activity;

   public ClassActivityCallable(ClassActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override // rb.Function0
   public final Object invoke() {
      // Variants 0 to 9 each map to one handler. Any other value, negative or above 9, falls to
      // default and calls onFinish, so 10 and -1 both finish.
      switch (variant) {
         case 0:
            return ClassActivity.onBack(this.activity);
         case 1:
            return ClassActivity.onClose(this.activity);
         case 2:
            return ClassActivity.onConfirm(this.activity);
         case 3:
            return ClassActivity.onCancel(this.activity);
         case 4:
            return ClassActivity.onRetry(this.activity);
         case 5:
            return ClassActivity.onDismiss(this.activity);
         case 6:
            return ClassActivity.onOpenSettings(this.activity);
         case 7:
            return ClassActivity.onShare(this.activity);
         case 8:
            return ClassActivity.onSkip(this.activity);
         case 9:
            return ClassActivity.onRefresh(this.activity);
         default:
            return ClassActivity.onFinish(this.activity);
      }
   }
}
