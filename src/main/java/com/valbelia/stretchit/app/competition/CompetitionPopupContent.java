/*
 * Holds a popup title, three callbacks and a $$changed value, and when invoked with a Composer and
 * an int passes all of them to one of two screen functions chosen by classId. Every field is final
 * and set once in the constructor, so an instance always renders the same target with the same
 * arguments.
 */
package com.valbelia.stretchit.app.competition;

import W.Composer;

import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionScreenKt;

import rb.Function0;
import rb.Function2;

public final class CompetitionPopupContent implements Function2 {
    public final int $$changed;
    public final Function0 $onCancel;
    public final Function0 $onClick;
    public final Function0 $onConfirm;
    public final String $title;
    // Selects which composable invoke() calls.
    public final int classId;

    public CompetitionPopupContent(String title, Function0 onClick, Function0 onCancel, Function0 onConfirm, int changed, int classId) {
        this.classId = classId;
        this.$title = title;
        this.$onClick = onClick;
        this.$onCancel = onCancel;
        this.$onConfirm = onConfirm;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object _legacySupport, Object object1) {
        Composer composer = (Composer) _legacySupport;
        int objectint = (Integer) object1;
        switch (this.classId) {
            case 0:
                return InviteToCompetitionPopupKt.inviteScreenLambda(this.$title, this.$onClick, this.$onCancel, this.$onConfirm, this.$$changed, composer, objectint);
            default:
                return CreatedCompetitionScreenKt.invokeCreatedCompetitionScreen(this.$title, this.$onClick, this.$onCancel, this.$onConfirm, this.$$changed, composer, objectint);
        }
    }
}
