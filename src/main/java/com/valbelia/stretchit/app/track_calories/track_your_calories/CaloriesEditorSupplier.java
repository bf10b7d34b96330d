/*
 * Deferred gender-change dispatch for the calories editor. The event callback, state and gender
 * captured at construction are passed unchanged to one of three TrackCaloriesEditorScreenKt
 * functions chosen by variant.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories;

import com.valbelia.stretchit.core_lib.dataset.ProfileGender;

import rb.Function0;
import rb.Function1;

public final class CaloriesEditorSupplier implements Function0 {
   public final Function1 onEvent;
   public final ProfileGender gender;
   public final int variant;
   public final TrackYourCaloriesContract.State state;

   public CaloriesEditorSupplier(Function1 onEvent, TrackYourCaloriesContract.State state, ProfileGender gender, int variant) {
      this.variant = variant;
      this.onEvent = onEvent;
      this.state = state;
      this.gender = gender;
   }

   @Override
   public final Object invoke() {
      // All branches get the same three arguments, and the state reference is the one captured
      // when the supplier was built. Variants other than 0 and 1 call dispatchGenderChange.
      switch(this.variant) {
      case 0:
         return TrackCaloriesEditorScreenKt.dispatchStateGenderChange(this.onEvent, this.state, this.gender);
      case 1:
         return TrackCaloriesEditorScreenKt.dispatchVariantGenderChange(this.onEvent, this.state, this.gender);
      default:
         return TrackCaloriesEditorScreenKt.dispatchGenderChange(this.onEvent, this.state, this.gender);
      }
   }
}
