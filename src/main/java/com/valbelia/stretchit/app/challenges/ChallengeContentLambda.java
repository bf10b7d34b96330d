/*
 * Holds one of three composable calls, chosen by $id, and runs it once a composer and an int are
 * supplied at invoke time. The general constructor takes the id directly. The second constructor
 * fixes id 1 and types its arguments for the action button. $title, $value and $onAction are
 * stored untyped and cast in each branch, so the stored types must match the id or invoke throws
 * ClassCastException.
 */
package com.valbelia.stretchit.app.challenges;

import W.Composer;

import cb.Function;

import com.valbelia.stretchit.ui.compose.ActionButtonKt;
import com.valbelia.stretchit.ui.compose.modules.TextValue;
import com.valbelia.stretchit.ui.compose.modules.TilteWithActionViewKt;

import j0.q_2;

import java.util.List;

import rb.Function0;
import rb.Function1;
import rb.Function2;

public final class ChallengeContentLambda implements Function2 {
    public final Function $onAction;
    /**
     * Selects the branch: 0 for the category programs list, 1 for the action button, and anything
     * else for the title-with-action view.
     */
    public final int $id;
    public final Object $title;
    public final Object $value;
    public final boolean flag;
    /**
     * changedFlags and defaultFlags are passed through unchanged in every branch, ahead of the
     * composer and the unboxed int.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ChallengeContentLambda(Object title, Object value, boolean flag, Function onAction, int changedFlags, int defaultFlags, int id) {
        this.$id = id;
        this.$title = title;
        this.$value = value;
        this.flag = flag;
        this.$onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ChallengeContentLambda(String title, boolean flag, q_2 value, Function0 onAction, int changedFlags, int defaultFlags) {
        this.$id = 1;
        this.$title = title;
        this.flag = flag;
        this.$value = value;
        this.$onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Branch 0 expects a String title, a List value and a Function1 callback.
                return CategoryProgramsListViewKt.recomposeCategoryProgramsListView((String) this.$title, (List) this.$value, this.flag, (Function1) this.$onAction, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                // Branch 1 expects a String, a q_2 and a Function0, which matches the second
                // constructor.
                return ActionButtonKt.recomposeActionButton((String) this.$title, this.flag, (q_2) this.$value, (Function0) this.$onAction, this.changedFlags, this.defaultFlags, composer2, intValue2);
            default:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Number) p2).intValue();
                boolean flag = this.flag;
                int changedFlags = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                // The default branch treats both title and value as TextValue and the callback as
                // Function0.
                return TilteWithActionViewKt.recomposeTilteWithActionView((TextValue) this.$title, (TextValue) this.$value, flag, (Function0) this.$onAction, changedFlags, defaultFlags, composer3, intValue3);
        }
    }
}
