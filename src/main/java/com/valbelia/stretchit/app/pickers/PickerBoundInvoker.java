package com.valbelia.stretchit.app.pickers;

import W.W_2;
import W.Y_2;

import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;

// Handles a selected index for the date, height or weight picker; the meaning of both values depends on kind.
public final class PickerBoundInvoker implements rb.c_2 {

   public final Object first;
   public final Object second;
   public final int kind;

   /**
    * first and second are untyped, so their runtime types must match kind or invoke throws
    * ClassCastException.
    */
   public PickerBoundInvoker(Object obj, int i, Object obj2) {
      this.kind = i;
      this.first = obj;
      this.second = obj2;
   }

   @Override // rb.c_2
   public final Object invoke(Object obj) {
      int i = this.kind;
      int intValue = ((Integer) obj).intValue();
      switch (i) {
         case 0:
            // For kind 0, first is cast to Y_2 and second to W_2. For the other kinds, first is a
            // callback and second the current Tall or Weight.
            return DatePickerKt.onMonthItemSelected((Y_2) this.first, (W_2) this.second, intValue);
         case 1:
            return HeightPickerKt.onUnitChanged((rb.c_2) this.first, (Tall) this.second, intValue);
         default:
            return WeightPickerKt.onUnitSelected((rb.c_2) this.first, (Weight) this.second, intValue);
      }
   }
}
