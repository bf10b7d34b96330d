/*
 * Composable body kept as one shared INSTANCE. It makes one A0_2.a call with the d_2.r result, the
 * grey-81 color and fixed flags, and differs from its sibling bodies only in the id it passes to
 * d_2.r.
 */
package com.valbelia.stretchit.ui.components;

import U.A0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import Wb.d_2;

import kotlin.Unit;

import com.valbelia.stretchit.ui.compose.ColorsKt;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$LessonItemComposeKt$2 implements Function2 {
    public static final ComposableSingletons$LessonItemComposeKt$2 INSTANCE = new ComposableSingletons$LessonItemComposeKt$2();

    public ComposableSingletons$LessonItemComposeKt$2() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object obj) {
        invoke((Composer) composer, ((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // A change value whose low two bits are 2 lets a composer that is skipping jump to the
        // group end, so the A0_2.a call below is not issued again.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        A0_2.a(d_2.r(2131231137, composer, 6), null, null, ColorsKt.getGrey81Color(), composer, 48, 4);
    }
}
