/*
 * Passes one argument to a ClassActivity handler chosen by variant, with the stored activity as
 * the first argument.
 */
package com.valbelia.stretchit.app.the_class;

import rb.Function1;

public final class ClassActivityFunction implements Function1 {
   public final int variant;
   public final ClassActivity activity;

   public ClassActivityFunction(ClassActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override // rb.Function1
   public final Object invoke(Object value) {
      // Each branch casts value to its handler's type. Every variant except 0 and 1 takes the
      // Double path, and a value of the wrong type throws ClassCastException.
      switch (variant) {
         case 0:
            return ClassActivity.onError(this.activity, (Throwable)value);
         case 1:
            return ClassActivity.onPositionChanged(this.activity, (Integer)value);
         default:
            return ClassActivity.onProgressChanged(this.activity, (Double)value);
      }
   }
}
