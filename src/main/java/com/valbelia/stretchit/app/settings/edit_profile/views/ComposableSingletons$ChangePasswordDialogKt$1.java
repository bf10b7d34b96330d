/*
 * An empty draw callback singleton for the change-password dialog: it checks the skip condition
 * but draws nothing on either path.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import W.m_2;
import W.q_2;

import cb.s_2;

import rb.e_2;

final class ComposableSingletons$ChangePasswordDialogKt$1 implements e_2 {
    public static final ComposableSingletons$ChangePasswordDialogKt$1 INSTANCE = new ComposableSingletons$ChangePasswordDialogKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip recomposition when the composer allows it
        if ((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                // No return follows this call, but nothing comes after the if either, so both
                // paths end the same way.
                composerImpl.L();
            }
        }
    }

    public ComposableSingletons$ChangePasswordDialogKt$1() {
    }
}
