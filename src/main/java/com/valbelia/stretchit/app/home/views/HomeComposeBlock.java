/*
 * Packs an int, flags and an rb.a callback so that a later two-argument invoke can forward them,
 * along with the m_2 value and the changed Integer, to one of four static composable entry points
 * chosen by variant.
 */
package com.valbelia.stretchit.app.home.views;

import W.m_2;

import com.valbelia.stretchit.app.host.views.CompetitionNewTabHintKt;
import com.valbelia.stretchit.app.host.views.HostToolbarKt;
import com.valbelia.stretchit.app.lobby.how_trial_work.HowTrialWorkScreenKt;

public final class HomeComposeBlock implements rb.e_2 {
    public final int variant;
    public final int value;
    public final rb.a onClick;
    public final int flags;

    // Always dispatches to the host toolbar block
    public HomeComposeBlock(int value, int flags, rb.a onClick) {
        this.variant = 2;
        this.value = value;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        m_2 composer = (m_2) composerValue;
        // Unboxes changedValue before the switch, so a null or non-Integer value fails the same
        // way whatever the variant.
        int intValue = ((Integer) changedValue).intValue();
        switch (variant) {
            case 0:
                return NewProgramHintKt.invokeNewProgramHint(this.value, this.flags, this.onClick, composer, intValue);
            case 1:
                return CompetitionNewTabHintKt.invokeCompetitionNewTabHint(this.value, this.flags, this.onClick, composer, intValue);
            case 2:
                return HostToolbarKt.invokeHostToolbarButton(this.value, this.flags, this.onClick, composer, intValue);
            // Variant 3 and any unlisted value call invokeHowTrialWorkScreen.
            default:
                return HowTrialWorkScreenKt.invokeHowTrialWorkScreen(this.value, this.flags, this.onClick, composer, intValue);
        }
    }

    /**
     * Lets the caller choose any variant; its parameter order differs from the three-argument
     * constructor, which fixes the variant at 2.
     */
    public HomeComposeBlock(rb.a onClick, int value, int flags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.value = value;
        this.flags = flags;
    }
}
