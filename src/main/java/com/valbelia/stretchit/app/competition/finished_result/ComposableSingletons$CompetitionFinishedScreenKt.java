/*
 * Wraps the icon composable from the neighbouring singleton once, in a static initializer, and
 * returns it through a getter. Every call of the getter returns the same object.
 */
package com.valbelia.stretchit.app.competition.finished_result;

import rb.Function2;

public final class ComposableSingletons$CompetitionFinishedScreenKt {
    public static final ComposableSingletons$CompetitionFinishedScreenKt INSTANCE;
    /**
     * lambda_1 is public, static and not final, so other code can replace it, and the getter then
     * returns the replacement.
     */
    public static Function2 lambda_1;

    static {
        ComposableSingletons$CompetitionFinishedScreenKt iNSTANCE = new ComposableSingletons$CompetitionFinishedScreenKt();
        INSTANCE = iNSTANCE;
        // Reading ComposableSingletons$CompetitionFinishedScreenKt$1.INSTANCE runs that class's
        // static initializer first, so the wrapped function is never null at this point.
        ComposableSingletons$CompetitionFinishedScreenKt.lambda_1 = new e0.a(false, 837863676, ComposableSingletons$CompetitionFinishedScreenKt$1.INSTANCE);
    }

    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return ComposableSingletons$CompetitionFinishedScreenKt.lambda_1;
    }
}
