/*
 * Draws one icon from a resource, tinted with the main text color, as a singleton composable that
 * takes only the Composer and an int of flags. The generic invoke unboxes the flags, runs the
 * typed overload and always returns Unit.a.
 */
package com.valbelia.stretchit.app.competition.finished_result;

import U.IconKt;

import W.Composer;
import W.ComposerImpl;

import Wb.d_2;

import cb.Unit;

import com.valbelia.stretchit.ui.compose.ColorsKt;

import rb.Function2;

final class ComposableSingletons$CompetitionFinishedScreenKt$1 implements Function2 {
    public static final ComposableSingletons$CompetitionFinishedScreenKt$1 INSTANCE;

    static {
        ComposableSingletons$CompetitionFinishedScreenKt$1 iNSTANCE = new ComposableSingletons$CompetitionFinishedScreenKt$1();
        INSTANCE = iNSTANCE;
    }

    public ComposableSingletons$CompetitionFinishedScreenKt$1() {
    }

    @Override
    public Object invoke(Object _legacySupport, Object object1) {
        // Unlike the dispatchers, this accepts any Number for the flags through intValue, so a
        // Long works as well as an Integer; a null still fails.
        invoke((Composer)_legacySupport, ((Number)object1).intValue());
        return Unit.a;
    }


    public final void invoke(Composer composer, int i) {
        // Nothing changed: let the composer skip this group.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        IconKt.a(d_2.r(2131231123, composer, 6), null, null, ColorsKt.getMainTextColor(), composer, 48, 4);
    }
}
