/*
 * Captures the arguments for one of two rendering calls, each taking three ints, a string,
 * callbacks and a changed-flags int before the composer. Variant 0 feeds
 * challengeCompletedContent, and variant 1 feeds invokeSquareLessonsModule. Each constructor
 * hard-codes its variant and fills payload and extraAction with what invoke reads for that
 * variant.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

import W.m_2;

import com.valbelia.stretchit.app.home.views.SquareLessonsModuleKt;

import java.util.List;

public final class VariantUpdateLambda implements rb.e_2 {
    public final int variant;
    public final int primaryValue;
    public final int secondaryValue;
    public final int tertiaryValue;
    public final rb.a action;
    /**
     * Holds an Integer for variant 0 and a List for variant 1, and invoke casts it back to match.
     */
    public final Object payload;
    public final cb.c_2 extraAction;
    public final String text;
    public final int changedFlags;

    /**
     * Builds variant 1, the square-lessons module call, storing the list as payload and onItem as
     * extraAction.
     */
    public VariantUpdateLambda(int primaryValue, int secondaryValue, int tertiaryValue, rb.a action, List list, rb.c_2 onItem, String text, int changedFlags) {
        this.variant = 1;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.action = action;
        this.payload = list;
        this.extraAction = onItem;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    /**
     * The two targets order their arguments differently. challengeCompletedContent takes the
     * number first and the text before both actions. invokeSquareLessonsModule takes the three
     * ints first and the text after the list and item callback. changedArg must be a non-null
     * Integer.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) composerArg;
                return AfterClassChallengeCompletedActivityKt.challengeCompletedContent((Integer) this.payload, this.primaryValue, this.secondaryValue, this.tertiaryValue, this.text, this.action, (rb.a) this.extraAction, this.changedFlags, composer, ((Integer) changedArg).intValue());
            default:
                m_2 composer2 = (m_2) composerArg;
                return SquareLessonsModuleKt.invokeSquareLessonsModule(this.primaryValue, this.secondaryValue, this.tertiaryValue, this.action, (List) this.payload, (rb.c_2) this.extraAction, this.text, this.changedFlags, composer2, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Builds variant 0, keeping the number in the Object payload slot that holds the List in
     * variant 1.
     */
    public VariantUpdateLambda(Integer number, int primaryValue, int secondaryValue, int tertiaryValue, String text, rb.a action, rb.a secondAction, int changedFlags) {
        this.variant = 0;
        this.payload = number;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.text = text;
        this.action = action;
        this.extraAction = secondAction;
        this.changedFlags = changedFlags;
    }
}
