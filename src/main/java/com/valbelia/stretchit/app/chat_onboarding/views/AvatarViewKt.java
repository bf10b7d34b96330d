package com.valbelia.stretchit.app.chat_onboarding.views;

import Ca.f_2;

import W.Composer;
import W.ComposerImpl;
import W.m0_2;

import cb.Unit;

import j0.n;

public final class AvatarViewKt {
    /**
     * Restart entry point. It re-enters AvatarView with bit 1 set on the incoming flags, so the
     * retried call is not skipped.
     */
    private static final Unit AvatarView$lambda$0(int changed, Composer composer, int flags) {
        AvatarView(composer, W.d_2.X(changed | 1));
        return Unit.a;
    }

    public static final void AvatarView(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.T(1888354321);
        // With no changed flags and a composer that allows skipping, the body is skipped and the
        // previous output stays.
        if (changed == 0 && composerImpl.y()) {
            composerImpl.L();
        } else {
            // Draws the avatar image with the content description "Avery" at size 60.
            F7.b.b(Wb.d_2.r(2131230839, composerImpl, 6), "Avery", androidx.compose.foundation.layout.c_2.g(n.a, 60), null, null, 0.0f, composerImpl, 432, 120);
        }
        // A restart scope exists only when the body needs recomposition; it stores the lambda that
        // re-invokes this composable.
        m0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new f_2(changed, 23);
        }
    }

    public static Unit restartAvatarView(int changed, Composer composer, int flags) {
        return AvatarView$lambda$0(changed, composer, flags);
    }
}
