/*
 * Keeps three shared composable lambdas for the calories editor screen, each wrapping one of
 * TrackCaloriesEditorLambda1 to 3 and exposed through its own getter.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories;

import e0.a;

import rb.Function2;

public final class ComposableSingletons$TrackCaloriesEditorScreenKt {
   public static final ComposableSingletons$TrackCaloriesEditorScreenKt INSTANCE = new ComposableSingletons$TrackCaloriesEditorScreenKt();
   /**
    * These fields are non-final and are filled in by the static initializer below. The getters
    * return whatever the fields hold at call time.
    */
   public static Function2 lambda_1;
   public static Function2 lambda_2;
   public static Function2 lambda_3;

   static {
      lambda_1 = new a(false, -1058449193, TrackCaloriesEditorLambda1.INSTANCE);
      lambda_2 = new a(false, 710167744, TrackCaloriesEditorLambda2.INSTANCE);
      lambda_3 = new a(false, -1097373220, TrackCaloriesEditorLambda3.INSTANCE);
   }

   public final Function2 getLambda_1$app_4_30_2_productionRelease() {
      return lambda_1;
   }

   public final Function2 getLambda_2$app_4_30_2_productionRelease() {
      return lambda_2;
   }

   public final Function2 getLambda_3$app_4_30_2_productionRelease() {
      return lambda_3;
   }
}
