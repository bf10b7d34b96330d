/*
 * Keeps the Grey81 close-icon body in the static lambda_1, wrapped once with false and 525117830.
 * The getter returns that same object each time.
 */
package com.valbelia.stretchit.app.search.views;

import e0.a;

import rb.e_2;

public final class ComposableSingletons$LastSearchTokensKt {
    public static final ComposableSingletons$LastSearchTokensKt INSTANCE = new ComposableSingletons$LastSearchTokensKt();

    public static e_2 lambda_1 = new a(false, 525117830, ComposableSingletons$LastSearchTokensKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
