/*
 * Keeps one static e_2 for the edit profile screen, built at class load by wrapping the
 * avatar-icon singleton in e0.a with a fixed key.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import rb.e_2;

public final class ComposableSingletons$EditProfileScreenKt {
    public static final ComposableSingletons$EditProfileScreenKt INSTANCE = new ComposableSingletons$EditProfileScreenKt();
    public static e_2 lambda_1 = new e0.a(false, 1685993472, ComposableSingletons$EditProfileScreenKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
