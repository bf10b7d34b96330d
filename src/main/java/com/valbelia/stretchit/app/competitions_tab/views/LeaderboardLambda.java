/*
 * A two-argument callback that stores an int $loading, an int $changed and an Object $argument.
 * invoke passes these, with the m_2 and the Integer it receives, to one of three static methods
 * chosen by $kind. Kinds 0 and 1 go to CompletedLeaderboardKt and cast $argument to String; any
 * other kind goes to LessonScreenKt and casts it to j0.q_2.
 */
package com.valbelia.stretchit.app.competitions_tab.views;

import W.m_2;

import com.valbelia.stretchit.app.lesson.LessonScreenKt;

import j0.q_2;

import rb.e_2;

public final class LeaderboardLambda implements e_2 {
    public final int $kind;
    public final int $loading;
    public final Object $argument;
    public final int $changed;

    /**
     * Fixes kind to 0, so instances built here always call invokeResultItem$lambda_11.
     */
    public LeaderboardLambda(int loading, int changed, String argument) {
        this.$kind = 0;
        this.$loading = loading;
        this.$argument = argument;
        this.$changed = changed;
    }

    /**
     * $argument must suit kind, a String for 0 or 1 and a j0.q_2 otherwise, or invoke throws
     * ClassCastException.
     */
    public LeaderboardLambda(Object argument, int loading, int changed, int kind) {
        this.$kind = kind;
        this.$argument = argument;
        this.$loading = loading;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The kind selects which composable body this instance stands for.
        switch (kind) {
            case 0:
                return CompletedLeaderboardKt.invokeResultItem$lambda_11(this.$loading, (String) this.$argument, this.$changed, composer, intValue);
            case 1:
                return CompletedLeaderboardKt.invokeAvatarWithCounter$lambda_5(this.$loading, (String) this.$argument, this.$changed, composer, intValue);
            default:
                return LessonScreenKt.lessonScreenContent$lambda((q_2) this.$argument, this.$loading, this.$changed, composer, intValue);
        }
    }
}
