/*
 * Stores a q_2 description, a long value, a click callback and two $$changed values, then on
 * invoke passes them with the Composer and int to one of two share-button functions picked by
 * classId. Nothing is changed after construction, so each call forwards the same six stored and
 * two incoming values.
 */
package com.valbelia.stretchit.app.competition;

import W.Composer;

import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionScreenKt;

import j0.q_2;

import rb.Function0;
import rb.Function2;

public final class InviteOrCreatedPopupContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final q_2 $assetDescription;
    public final long $assetUrl;
    public final Function0 $onClick;
    // Selects which composable invoke() calls.
    public final int classId;

    public InviteOrCreatedPopupContent(q_2 assetDescription, long assetUrl, Function0 onClick, int changed, int changed1, int classId) {
        this.classId = classId;
        this.$assetDescription = assetDescription;
        this.$assetUrl = assetUrl;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object _legacySupport, Object object1) {
        Composer composer = (Composer) _legacySupport;
        int objectint = (Integer) object1;
        switch (this.classId) {
            case 0:
                return InviteToCompetitionPopupKt.shareButtonSizeLambda(this.$assetDescription, this.$assetUrl, this.$onClick, this.$$changed, this.$$changed1, composer, objectint);
            default:
                return CreatedCompetitionScreenKt.invokeShareButton(this.$assetDescription, this.$assetUrl, this.$onClick, this.$$changed, this.$$changed1, composer, objectint);
        }
    }
}
