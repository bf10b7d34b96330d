/*
 * A two-argument e_2 callback that holds a CompetitionInfo, four rb.a actions and an int $changed,
 * and forwards them to one of two static methods in ActiveCompetitionKt. The constructor only
 * stores its arguments. invoke casts the first argument to m_2, unboxes the second as an Integer,
 * and uses $kind to choose the target.
 */
package com.valbelia.stretchit.app.competitions_tab.views;

import W.m_2;

import rb.e_2;

public final class ActiveCompetitionLambda implements e_2 {
    public final CompetitionInfo $info;
    public final int $kind;
    public final rb.a $primaryAction;
    public final rb.a $secondaryAction;
    public final rb.a $tertiaryAction;
    public final rb.a $quaternaryAction;
    public final int $changed;

    /**
     * The argument order differs from the field order: kind comes last, after changed, so callers
     * must not swap those two ints.
     */
    public ActiveCompetitionLambda(CompetitionInfo info, rb.a primaryAction, rb.a secondaryAction, rb.a tertiaryAction, rb.a quaternaryAction, int changed, int kind) {
        this.$kind = kind;
        this.$info = info;
        this.$primaryAction = primaryAction;
        this.$secondaryAction = secondaryAction;
        this.$tertiaryAction = tertiaryAction;
        this.$quaternaryAction = quaternaryAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The kind selects which composable body this instance stands for.
        switch (this.$kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return ActiveCompetitionKt.activeCompetitionInvoke$lambda6$lambda5(this.$info, this.$primaryAction, this.$secondaryAction, this.$tertiaryAction, this.$quaternaryAction, this.$changed, composer, intValue);
            // Every kind other than 0, not just 1, lands here and calls
            // activeCompetitionContent$lambda11.
            default:
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ActiveCompetitionKt.activeCompetitionContent$lambda11(this.$info, this.$primaryAction, this.$secondaryAction, this.$tertiaryAction, this.$quaternaryAction, this.$changed, composer2, intValue2);
        }
    }
}
