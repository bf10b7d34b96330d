/*
 * Composable body kept as one shared INSTANCE. It makes one A0_2.a call with the grey-81 color and
 * fixed flags, and passes d_2.r the same id as ComposableSingletons$LessonItemComposeKt$1.
 */
package com.valbelia.stretchit.ui.components;

import U.A0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import Wb.d_2;

import kotlin.Unit;

import com.valbelia.stretchit.ui.compose.ColorsKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$LessonItemComposeKt$3 implements Function2 {
    public static final ComposableSingletons$LessonItemComposeKt$3 INSTANCE = new ComposableSingletons$LessonItemComposeKt$3();

    public ComposableSingletons$LessonItemComposeKt$3() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object obj) {
        invoke((Composer) composer, ((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two change bits are 2 and the composer reports skipping, skipToGroupEnd is
        // called and the body returns without issuing its call.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        A0_2.a(d_2.r(2131231182, composer, 6), null, null, ColorsKt.getGrey81Color(), composer, 48, 4);
    }
}
