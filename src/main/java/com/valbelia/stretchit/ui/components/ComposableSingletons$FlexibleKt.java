/*
 * Holds one static Function2, built from ComposableSingletons$FlexibleKt$1.INSTANCE inside an e0.a
 * with false and a fixed int, and returns it from its getter.
 */
package com.valbelia.stretchit.ui.components;

import e0.a;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FlexibleKt {
    public static final ComposableSingletons$FlexibleKt INSTANCE = new ComposableSingletons$FlexibleKt();
    public static Function2 lambda_1 = new a(false, 1178771863, ComposableSingletons$FlexibleKt$1.INSTANCE);

    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
