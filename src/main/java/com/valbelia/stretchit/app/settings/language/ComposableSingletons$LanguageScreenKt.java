/*
 * Keeps one static e_2 that wraps LanguageScreenPlaceholder.INSTANCE, built once when the class
 * loads and handed out by the getter.
 */
package com.valbelia.stretchit.app.settings.language;

import e0.a;

import rb.e_2;

public final class ComposableSingletons$LanguageScreenKt {
    public static final ComposableSingletons$LanguageScreenKt INSTANCE = new ComposableSingletons$LanguageScreenKt();
    public static e_2 lambda_1 = new a(false, 1214838507, LanguageScreenPlaceholder.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
