/*
 * A stateless two-argument function kept as one shared INSTANCE; unless the composer lets it skip,
 * it makes one A0_2.a call with values from Wb.d_2.r, l_2.y and ColorsKt.getMainTextColor, and it
 * always returns Unit.a.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import U.A0_2;

import W.Composer;
import W.ComposerImpl;

import Wb.l_2;

import cb.Unit;

import rb.Function2;

import com.valbelia.stretchit.ui.compose.ColorsKt;

final class AddAchievementIconComposable implements Function2 {
    public static final AddAchievementIconComposable INSTANCE = new AddAchievementIconComposable();

    public AddAchievementIconComposable() {
    }

    @Override // rb.Function2
    public Object invoke(Object obj, Object obj2) {
        // Casting through Number accepts any boxed numeric type, and intValue truncates it, so 6L
        // arrives as 6.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // For example, i = 2 or i = 10 gives 2 and reaches y(), while i = 0 draws right away.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        A0_2.a(Wb.d_2.r(2131230958, composer, 6), l_2.y(composer, 2131951908), null, ColorsKt.getMainTextColor(), composer, 0, 4);
    }
}
