/*
 * Composable body for the icon_calories drawable, using the same null, 48 and 12 arguments as
 * TrackCaloriesEditorLambda1. On the skip path it only calls L.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories;

import U.A0_2;

import W.Composer;
import W.ComposerImpl;

import Wb.d_2;

import cb.Unit;

import com.valbelia.stretchit.R;

import rb.Function2;

final class TrackCaloriesEditorLambda3 implements Function2 {
   public static final TrackCaloriesEditorLambda3 INSTANCE = new TrackCaloriesEditorLambda3();

   public TrackCaloriesEditorLambda3() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the changed flags from Number, and the bridge always returns Unit.a.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.a;
   }

   public final void invoke(Composer composer, int changed) {
      // With changed 2 or 6 (low bits 2), y() decides whether to skip. With changed 0, 1 or 3, the
      // drawable branch always runs.
      if ((changed & 3) != 2 || !((ComposerImpl)composer).y()) {
         A0_2.a(d_2.r(R.drawable.icon_calories, composer, 6), null, null, 0L, composer, 48, 12);
      } else {
         ((ComposerImpl)composer).L();
      }
   }
}
