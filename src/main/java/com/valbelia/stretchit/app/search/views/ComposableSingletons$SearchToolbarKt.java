/*
 * Holds both toolbar bodies as statics built once at class load: lambda_1 wraps the not-found text
 * and lambda_2 wraps the ic_x icon, each with its own int. Each getter returns its stored
 * instance.
 */
package com.valbelia.stretchit.app.search.views;

import e0.a;

import rb.e_2;

public final class ComposableSingletons$SearchToolbarKt {
    public static final ComposableSingletons$SearchToolbarKt INSTANCE = new ComposableSingletons$SearchToolbarKt();

    public static e_2 lambda_1 = new a(false, 415339365, ComposableSingletons$SearchToolbarKt$1.INSTANCE);

    public static e_2 lambda_2 = new a(false, -1565004642, ComposableSingletons$SearchToolbarKt$2.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_4_30_2_productionRelease() {
        return lambda_2;
    }
}
