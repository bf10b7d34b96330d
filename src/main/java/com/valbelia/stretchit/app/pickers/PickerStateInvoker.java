/*
 * Holds an action, a coroutine scope and a sheet state, and on invoke passes all three to a height
 * or weight helper whose result it returns.
 */
package com.valbelia.stretchit.app.pickers;

import Cb.D_2;

import U.Y0_2;

// Runs an action and hides the height or weight sheet, chosen by kind.
public final class PickerStateInvoker implements rb.a {

   public final int kind;
   public final D_2 coroutineScope;
   public final Y0_2 modalBottomSheetState;
   public final rb.a action;

   public PickerStateInvoker(rb.a function0, D_2 coroutineScope, Y0_2 modalBottomSheetState, int i) {
      this.kind = i;
      this.action = function0;
      this.coroutineScope = coroutineScope;
      this.modalBottomSheetState = modalBottomSheetState;
   }

   @Override // rb.a
   public final Object invoke() {
      // Kind 0 selects HeightPickerKt.dismissAndHide; every other value selects
      // WeightPickerKt.invokeAndHideSheet, with the arguments in the same action, scope, state
      // order.
      switch (this.kind) {
         case 0:
            Y0_2 modalBottomSheetState = this.modalBottomSheetState;
            return HeightPickerKt.dismissAndHide(this.action, this.coroutineScope, modalBottomSheetState);
         default:
            Y0_2 modalBottomSheetState2 = this.modalBottomSheetState;
            return WeightPickerKt.invokeAndHideSheet(this.action, this.coroutineScope, modalBottomSheetState2);
      }
   }
}
