/*
 * Creates the two photo-details bodies once, in the static initializer, each wrapped in e0.a and
 * kept in a static field. It exposes them through getters, so callers share the same wrapper
 * objects rather than rebuilding them.
 */
package com.valbelia.stretchit.app.photo.views;

import rb.e_2;

public final class ComposableSingletons$PhotoDetailsScreenKt {
    public static final ComposableSingletons$PhotoDetailsScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static e_2 lambda_2;

    static {
        ComposableSingletons$PhotoDetailsScreenKt composableSingletons$PhotoDetailsScreenKt = new ComposableSingletons$PhotoDetailsScreenKt();
        INSTANCE = composableSingletons$PhotoDetailsScreenKt;
        // Each wrapper receives false, a fixed integer key and one singleton body. lambda_1 wraps
        // the tag-add body and lambda_2 wraps the delete body.
        lambda_1 = new e0.a(false, 1783787401, ComposableSingletons$PhotoDetailsScreenKt$1.INSTANCE);
        lambda_2 = new e0.a(false, 1619922738, ComposableSingletons$PhotoDetailsScreenKt$2.INSTANCE);
    }

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_4_30_2_productionRelease() {
        return lambda_2;
    }
}
