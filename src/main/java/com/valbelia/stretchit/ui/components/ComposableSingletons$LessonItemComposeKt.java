/*
 * Holds three static Function2 fields. Each wraps the INSTANCE of one numbered LessonItemCompose
 * body in an e0.a, together with false and a distinct fixed int, and each field has its own
 * getter.
 */
package com.valbelia.stretchit.ui.components;

import e0.a;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LessonItemComposeKt {
    public static final ComposableSingletons$LessonItemComposeKt INSTANCE = new ComposableSingletons$LessonItemComposeKt();
    /**
     * These fields are not final, so each getter returns whatever is currently assigned, not
     * necessarily the value set here.
     */
    public static Function2 lambda_1 = new a(false, 1509491163, ComposableSingletons$LessonItemComposeKt$1.INSTANCE);
    public static Function2 lambda_2 = new a(false, -1906685820, ComposableSingletons$LessonItemComposeKt$2.INSTANCE);
    public static Function2 lambda_3 = new a(false, 328049773, ComposableSingletons$LessonItemComposeKt$3.INSTANCE);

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
