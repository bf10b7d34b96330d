/*
 * Keeps the contact form's close-icon callback as one static e_2, made once at class load by
 * wrapping the singleton in e0.a with a fixed integer key. The getter returns that same instance.
 */
package com.valbelia.stretchit.app.settings.contact_us;

import rb.e_2;

public final class ComposableSingletons$ContactUsActivityKt {
    public static final ComposableSingletons$ContactUsActivityKt INSTANCE = new ComposableSingletons$ContactUsActivityKt();
    public static e_2 lambda_1 = new e0.a(false, 1257693648, ComposableSingletons$ContactUsActivityKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
