/*
 * Holds two Function2 values, each an e0.a built once at class load around a singleton lambda with
 * a fixed int key; the getters return the current static fields.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

import rb.Function2;

public final class ComposableSingletons$ContentScreenKt {
    public static final ComposableSingletons$ContentScreenKt INSTANCE = new ComposableSingletons$ContentScreenKt();
    /**
     * The fields are static but not final, so a reassignment is seen by every later getter call.
     */
    public static Function2 lambda_1 = new e0.a(false, 644326533, ComposableSingletons$ContentScreenKt$1.INSTANCE);
    public static Function2 lambda_2 = new e0.a(false, 71003439, ComposableSingletons$ContentScreenKt$2.INSTANCE);

    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_4_30_2_productionRelease() {
        return lambda_2;
    }
}
