/*
 * Two-argument callback that keeps one callback and one int and forwards them, with the invoke
 * arguments, to one of four calls chosen by $content: the invites stub, the invite container, the
 * program generation animation screen, or the already-have-account content. All four take the same
 * argument shape, so one field layout serves every branch.
 */
package com.valbelia.stretchit.app.competition.views;

import W.m_2;

import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramAnimationScreenKt;
import com.valbelia.stretchit.app.lobby.registration.RegistrationScreenKt;

import rb.e_2;

public final class CompetitionInvitesContent implements e_2 {
    public final int $content;
    public final rb.a $$dirty;
    public final int $$changed;

    /**
     * i is the stored int passed second to every call, while i2 is the branch selector; swapping
     * them changes which call runs.
     */
    public CompetitionInvitesContent(int i, int i2, rb.a function0) {
        this.$content = i2;
        this.$$dirty = function0;
        this.$$changed = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$content;
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Any value other than 0, 1 or 2 reaches the registration content call.
        switch (i) {
            case 0:
                return CompetitionInvitesStubKt.CompetitionInvitesStub(this.$$dirty, this.$$changed, composer, intValue);
            case 1:
                return CompetitionInvitesStubKt.InviteContainer(this.$$dirty, this.$$changed, composer, intValue);
            case 2:
                return GenerateProgramAnimationScreenKt.GenerateProgramAnimationScreen(this.$$dirty, this.$$changed, composer, intValue);
            default:
                return RegistrationScreenKt.AlreadyHaveAccountContent(this.$$dirty, this.$$changed, composer, intValue);
        }
    }
}
