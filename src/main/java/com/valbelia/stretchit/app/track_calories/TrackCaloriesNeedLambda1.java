/*
 * Composable body reached through Function2. It either makes the A0_2.a call with the
 * tr_calories_img drawable or, on the skip path, only calls L on the composer.
 */
package com.valbelia.stretchit.app.track_calories;

import U.A0_2;

import W.Composer;
import W.ComposerImpl;

import Wb.d_2;

import cb.Unit;

import com.valbelia.stretchit.R;

import j0.n;

import rb.Function2;

final class TrackCaloriesNeedLambda1 implements Function2 {
   public static final TrackCaloriesNeedLambda1 INSTANCE = new TrackCaloriesNeedLambda1();

   public TrackCaloriesNeedLambda1() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the changed flags from Number, and the bridge always returns Unit.a.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.a;
   }

   public final void invoke(Composer composer, int changed) {
      // y() is consulted only when the low two bits of changed equal 2. With changed 6, 6 & 3 = 2,
      // so it may skip; with changed 1, 1 & 3 = 1, so it always takes the drawable branch.
      if ((changed & 3) != 2 || !((ComposerImpl)composer).y()) {
         int drawableId = R.drawable.tr_calories_img;
         A0_2.a(d_2.r(drawableId, composer, 6), null, n.a, 0L, composer, 432, 8);
      } else {
         ((ComposerImpl)composer).L();
      }
   }
}
