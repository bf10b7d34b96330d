/*
 * Supplies one shared, stateless e_2 whose two-argument invoke casts its inputs, runs the typed
 * invoke and returns s_2.a.
 */
package com.valbelia.stretchit.app.settings.language;

import W.m_2;
import W.q_2;

import cb.s_2;

import rb.e_2;

final class LanguageScreenPlaceholder implements e_2 {
    public static final LanguageScreenPlaceholder INSTANCE = new LanguageScreenPlaceholder();

    public LanguageScreenPlaceholder() {
    }

    // Draws nothing; only skips the group when the composer allows skipping.
    public final void invoke(m_2 $composer, int $changed) {
        // With $changed at 2 or 6, the low two bits equal 2 and the composer check runs; with 0, 1
        // or 3, the method does nothing.
        if (($changed & 3) == 2) {
            q_2 composerImpl = (q_2) $composer;
            if (composerImpl.y()) {
                composerImpl.L();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if obj is not an m_2 or obj2 is not a Number.
        invoke((m_2) obj, ((Number) obj2).intValue());
        return s_2.a;
    }
}
