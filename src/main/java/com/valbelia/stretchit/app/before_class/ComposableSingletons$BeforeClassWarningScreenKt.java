/*
 * Holds two shared Function2 instances, lambda_1 and lambda_2. Each is a ComposableLambdaImpl
 * built with a false flag, a fixed integer key and the singleton body from the matching $1 or $2
 * class. The getters return the static fields. Those fields are not final, so a reassignment is
 * what callers see.
 */
package com.valbelia.stretchit.app.before_class;

import e0.ComposableLambdaImpl;

import rb.Function2;

public final class ComposableSingletons$BeforeClassWarningScreenKt {
    public static final ComposableSingletons$BeforeClassWarningScreenKt INSTANCE = new ComposableSingletons$BeforeClassWarningScreenKt();
    public static Function2 lambda_1 = new ComposableLambdaImpl(false, 427212916, ComposableSingletons$BeforeClassWarningScreenKt$1.INSTANCE);
    public static Function2 lambda_2 = new ComposableLambdaImpl(false, -1371377044, ComposableSingletons$BeforeClassWarningScreenKt$2.INSTANCE);

    public ComposableSingletons$BeforeClassWarningScreenKt() {
    }

    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_4_30_2_productionRelease() {
        return lambda_2;
    }
}
