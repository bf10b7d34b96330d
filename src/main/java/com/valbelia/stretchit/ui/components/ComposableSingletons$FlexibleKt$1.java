/*
 * Composable body kept as one shared INSTANCE. When it runs, it calls U2_2.b seventeen times,
 * passing the loop index as a string ("0" through "16") and fixed values for every other argument.
 * The generic invoke unboxes the composer and the change flags, then returns Unit.
 */
package com.valbelia.stretchit.ui.components;

import U.U2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$FlexibleKt$1 implements Function2 {
    public static final ComposableSingletons$FlexibleKt$1 INSTANCE = new ComposableSingletons$FlexibleKt$1();

    public ComposableSingletons$FlexibleKt$1() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object obj) {
        invoke((Composer) composer, ((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two change bits equal 2 and the composer reports it is skipping, it jumps
        // to the group end and the loop does not run.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        for (int i = 0; i < 17; i++) {
            U2_2.b(String.valueOf(i), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }
}
