/*
 * Pairs a coroutine scope with a sheet state and, on invoke, passes both to the hide function of
 * the picker chosen by kind, returning its result.
 */
package com.valbelia.stretchit.app.pickers;

import Cb.D_2;

import U.Y0_2;

// Hides the sheet of the date, height or weight picker, chosen by kind.
public final class PickerActionInvoker implements rb.a {

   public final int kind;
   public final D_2 coroutineScope;
   public final Y0_2 modalBottomSheetState;

   public PickerActionInvoker(D_2 coroutineScope, Y0_2 modalBottomSheetState, int i) {
      this.kind = i;
      this.coroutineScope = coroutineScope;
      this.modalBottomSheetState = modalBottomSheetState;
   }

   @Override // rb.a
   public final Object invoke() {
      // 0 is the date picker, 1 the height picker, and any other value the weight picker; all
      // three receive the same two arguments in the same order.
      switch (this.kind) {
         case 0:
            return DatePickerKt.hideModalSheet(this.coroutineScope, this.modalBottomSheetState);
         case 1:
            return HeightPickerKt.hideSheet(this.coroutineScope, this.modalBottomSheetState);
         default:
            return WeightPickerKt.launchHideSheet(this.coroutineScope, this.modalBottomSheetState);
      }
   }
}
