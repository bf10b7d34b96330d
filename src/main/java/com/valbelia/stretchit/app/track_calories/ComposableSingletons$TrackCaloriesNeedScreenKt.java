/*
 * Holds one shared composable lambda for the calorie-need screen. It is built once, when the class
 * loads, from TrackCaloriesNeedLambda1, and is handed out by the getter.
 */
package com.valbelia.stretchit.app.track_calories;

import e0.a;

import rb.Function2;

public final class ComposableSingletons$TrackCaloriesNeedScreenKt {
   public static final ComposableSingletons$TrackCaloriesNeedScreenKt INSTANCE = new ComposableSingletons$TrackCaloriesNeedScreenKt();
   public static Function2 lambda_1 = new a(false, -1120729646, TrackCaloriesNeedLambda1.INSTANCE);

   public final Function2 getLambda_1$app_4_30_2_productionRelease() {
      return lambda_1;
   }
}
