/*
 * Holds two e_2 values, created once at class load. Each is an e0.a wrapping the INSTANCE of $1 or
 * $2, together with false and its own fixed int. The fields are public and not final, so each
 * getter returns whatever is currently assigned.
 */
package com.valbelia.stretchit.app.competitions_tab.views;

import rb.e_2;

public final class ComposableSingletons$ActiveCompetitionKt {
    public static final ComposableSingletons$ActiveCompetitionKt INSTANCE = new ComposableSingletons$ActiveCompetitionKt();

    public static e_2 lambda_1 = new e0.a(false, 151489261, ComposableSingletons$ActiveCompetitionKt$1.INSTANCE);

    public static e_2 lambda_2 = new e0.a(false, 1067515286, ComposableSingletons$ActiveCompetitionKt$2.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_4_30_2_productionRelease() {
        return lambda_2;
    }
}
