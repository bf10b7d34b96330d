/*
 * Keeps one state object and, each time a value arrives, passes it with that state to a height or
 * weight setter, so every call writes into the same shared state.
 */
package com.valbelia.stretchit.app.pickers;

import W.Y_2;

import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;

// Stores a new height or weight value in the state, chosen by kind.
public final class PickerChangeInvoker implements rb.c_2 {

   public final Y_2 mutableState;
   public final int kind;

   /**
    * kind is the first constructor argument here, so a call that lists the state first will not
    * compile.
    */
   public PickerChangeInvoker(int i, Y_2 mutableState) {
      this.kind = i;
      this.mutableState = mutableState;
   }

   @Override // rb.c_2
   public final Object invoke(Object obj) {
      int i = this.kind;
      // The argument is cast to Tall for kinds 0 and 1 and to Weight for 2 and every other value;
      // a mismatched value throws ClassCastException before any setter runs.
      Y_2 mutableState = this.mutableState;
      switch (i) {
         case 0:
            return HeightPickerKt$HeightPicker$1.setHeightValueOnSelect(mutableState, (Tall) obj);
         case 1:
            return HeightPickerKt$HeightPicker$1.setHeightValue(mutableState, (Tall) obj);
         case 2:
            return WeightPickerKt$WeightPicker$1.setWeightValue(mutableState, (Weight) obj);
         default:
            return WeightPickerKt$WeightPicker$1.setLbsWeightValue(mutableState, (Weight) obj);
      }
   }
}
