/*
 * Composable body that renders BootstrapScreen with a zero flag argument, after an early-exit
 * check.
 */
package com.valbelia.stretchit.app.bootstrap;

import W.Composer;
import W.ComposerImpl;

import cb.Unit;

import rb.Function2;

final class ComposableSingletons$BootstrapActivityKt$1 implements Function2 {
    public static final ComposableSingletons$BootstrapActivityKt$1 INSTANCE = new ComposableSingletons$BootstrapActivityKt$1();

    public ComposableSingletons$BootstrapActivityKt$1() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // When changed & 3 equals 2 and y() returns true, L() is called and BootstrapScreen is not
        // invoked. Other values, such as 0 or 3, go straight to rendering.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        BootstrapScreenKt.BootstrapScreen(composer, 0);
    }
}
