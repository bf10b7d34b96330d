/*
 * Stores a callback and a state object and, on invoke, passes both to one of four static picker
 * helpers, returning that helper's result; the invoker keeps no other state.
 */
package com.valbelia.stretchit.app.pickers;

import W.Y_2;

// Passes the current height or weight state to a callback, chosen by kind.
public final class PickerCallbackInvoker implements rb.a {

   public final int kind;
   public final Y_2 mutableState;
   public final rb.c_2 contextFunction;

   public PickerCallbackInvoker(rb.c_2 contextFunction, Y_2 mutableState, int i) {
      this.kind = i;
      this.contextFunction = contextFunction;
      this.mutableState = mutableState;
   }

   @Override // rb.a
   public final Object invoke() {
      // Kinds 0 and 1 go to the height picker (notifyChange, then notifyChangeOnDismiss); 2 and
      // any other value go to the weight picker (notifyOnChangeDefault, then notifyOnChange).
      switch (this.kind) {
         case 0:
            return HeightPickerKt$HeightPicker$1.notifyChange(this.contextFunction, this.mutableState);
         case 1:
            return HeightPickerKt$HeightPicker$1.notifyChangeOnDismiss(this.contextFunction, this.mutableState);
         case 2:
            return WeightPickerKt$WeightPicker$1.notifyOnChangeDefault(this.contextFunction, this.mutableState);
         default:
            return WeightPickerKt$WeightPicker$1.notifyOnChange(this.contextFunction, this.mutableState);
      }
   }
}
