/*
 * Stateless composable singleton that passes the text "content stub" and the composer to U2_2.b.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

import U.U2_2;

import W.Composer;
import W.q_2;

import cb.Unit;

import rb.Function2;

final class ComposableSingletons$ContentScreenKt$1 implements Function2 {
    public static final ComposableSingletons$ContentScreenKt$1 INSTANCE = new ComposableSingletons$ContentScreenKt$1();

    @Override // rb.Function2
    public Object invoke(Object obj, Object obj2) {
        // The generic entry accepts any Number as the second argument and always returns
        // Unit.INSTANCE.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when the composer reports nothing has changed.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        U2_2.b("content stub", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$ContentScreenKt$1() {
    }
}
