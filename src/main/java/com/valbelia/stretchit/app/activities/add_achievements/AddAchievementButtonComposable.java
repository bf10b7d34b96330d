/*
 * A stateless two-argument function kept as one shared INSTANCE; it casts its arguments to a
 * Composer and an int, then either returns early or makes a single call to F7.b.b, and it always
 * hands Unit.a back to the generic caller.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import W.Composer;
import W.ComposerImpl;

import cb.Unit;

import rb.Function2;

import j0.n;

final class AddAchievementButtonComposable implements Function2 {
    public static final AddAchievementButtonComposable INSTANCE = new AddAchievementButtonComposable();

    public AddAchievementButtonComposable() {
    }

    @Override // rb.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Only the low two bits of i matter here: i = 6 gives 6 & 3 = 2, so y() is consulted,
        // while i = 1 gives 1, so the F7.b.b call always runs.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        F7.b.b(Wb.d_2.r(2131230959, composer, 6), null, androidx.compose.foundation.layout.c_2.g(n.a, 22), null, null, 0.0f, composer, 432, 120);
    }
}
