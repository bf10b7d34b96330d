/*
 * Deferred action for the calories editor. When invoked, it calls one of three launch functions
 * for the height, weight or date picker, passing the stored scope and state.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories;

import Cb.D_2;

import U.Y0_2;

import rb.Function0;

public final class CaloriesEditorOwnerSupplier implements Function0 {
   public final Y0_2 state;
   public final D_2 scope;
   public final int variant;

   public CaloriesEditorOwnerSupplier(D_2 scope, Y0_2 state, int variant) {
      this.variant = variant;
      this.scope = scope;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Variant 0 selects height, 1 selects weight, and any other value selects the date picker.
      switch(this.variant) {
      case 0:
         return TrackCaloriesEditorScreenKt.launchHeightPickerScroll(this.scope, this.state);
      case 1:
         return TrackCaloriesEditorScreenKt.launchWeightPickerScroll(this.scope, this.state);
      default:
         return TrackCaloriesEditorScreenKt.launchDatePickerScroll(this.scope, this.state);
      }
   }
}
