/*
 * Composable body making the same tr_calories_img call as TrackCaloriesNeedLambda1, including n.a,
 * 432 and 8, or only calling L on the skip path.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories;

import U.A0_2;

import W.Composer;
import W.ComposerImpl;

import Wb.d_2;

import cb.Unit;

import com.valbelia.stretchit.R;

import j0.n;

import rb.Function2;

final class TrackCaloriesEditorLambda2 implements Function2 {
   public static final TrackCaloriesEditorLambda2 INSTANCE = new TrackCaloriesEditorLambda2();

   public TrackCaloriesEditorLambda2() {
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
         int drawableId = R.drawable.tr_calories_img;
         A0_2.a(d_2.r(drawableId, composer, 6), null, n.a, 0L, composer, 432, 8);
      } else {
         ((ComposerImpl)composer).L();
      }
   }
}
