/*
 * A singleton draw callback that shows the ic_change_ava drawable on the edit profile screen,
 * using the same two-bit skip check as the other singleton callbacks.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import U.A0_2;

import W.m_2;
import W.q_2;

import Wb.d_2;

import cb.s_2;

import com.valbelia.stretchit.R;

import rb.e_2;

final class ComposableSingletons$EditProfileScreenKt$1 implements e_2 {
    public static final ComposableSingletons$EditProfileScreenKt$1 INSTANCE = new ComposableSingletons$EditProfileScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip recomposition when the composer allows it
        if ((changed & 3) == 2) {
            // Reached only when (changed & 3) == 2; for example, changed 10 gives 10 & 3 = 2.
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        // Runs only if the branch above did not return; the drawable from d_2.r goes to A0_2.a
        // with the fixed constants 48 and 12.
        A0_2.a(d_2.r(R.drawable.ic_change_ava, composer, 6), null, null, 0L, composer, 48, 12);
    }

    public ComposableSingletons$EditProfileScreenKt$1() {
    }
}
