/*
 * Holds one shared e_2, built once in a static initializer by wrapping the AchievementItemView
 * singleton with e0.a. The getter returns the current value of that public, non-final static
 * field.
 */
package com.valbelia.stretchit.app.activities.views;

import rb.e_2;

public final class ComposableSingletons$AchievementItemViewKt {
    public static final ComposableSingletons$AchievementItemViewKt INSTANCE = new ComposableSingletons$AchievementItemViewKt();
    public static e_2 lambda_1 = new e0.a(false, -358559656, ComposableSingletons$AchievementItemViewKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
