/*
 * Draws the back-button icon for the before-class warning screen. The two-argument invoke unboxes
 * the int and calls the typed invoke. That method may return early; otherwise it passes the
 * ic_back_button drawable and the content_description_back string to A0_2.a.
 */
package com.valbelia.stretchit.app.before_class;

import U.A0_2;

import W.Composer;
import W.ComposerImpl;

import Wb.d_2;
import Wb.l_2;

import cb.Unit;

import com.valbelia.stretchit.R;

import rb.Function2;

final class ComposableSingletons$BeforeClassWarningScreenKt$1 implements Function2 {
    public static final ComposableSingletons$BeforeClassWarningScreenKt$1 INSTANCE = new ComposableSingletons$BeforeClassWarningScreenKt$1();

    public ComposableSingletons$BeforeClassWarningScreenKt$1() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // y() is checked only when the low two bits of changed equal 2. For example, changed = 6
        // gives 6 & 3 = 2. If y() returns true, L() runs and nothing is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        A0_2.a(d_2.r(R.drawable.ic_back_button, composer, 6), l_2.y(composer, R.string.content_description_back), null, 0L, composer, 0, 12);
    }
}
