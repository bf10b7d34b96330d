/*
 * Keeps one shared Function2, lambda_1, which wraps the BootstrapActivity body singleton in a
 * ComposableLambdaImpl with a false flag and a fixed key. The getter returns the current value of
 * the static field.
 */
package com.valbelia.stretchit.app.bootstrap;

import e0.ComposableLambdaImpl;

import rb.Function2;

public final class ComposableSingletons$BootstrapActivityKt {
    public static final ComposableSingletons$BootstrapActivityKt INSTANCE = new ComposableSingletons$BootstrapActivityKt();
    public static Function2 lambda_1 = new ComposableLambdaImpl(false, 1318524479, ComposableSingletons$BootstrapActivityKt$1.INSTANCE);

    public ComposableSingletons$BootstrapActivityKt() {
    }

    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
