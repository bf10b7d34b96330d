/*
 * Keeps one static e_2 for the change-password dialog, built once at class load by wrapping the
 * empty singleton in e0.a with a fixed key.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import rb.e_2;

public final class ComposableSingletons$ChangePasswordDialogKt {
    public static final ComposableSingletons$ChangePasswordDialogKt INSTANCE = new ComposableSingletons$ChangePasswordDialogKt();
    public static e_2 lambda_1 = new e0.a(false, -1317098394, ComposableSingletons$ChangePasswordDialogKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
