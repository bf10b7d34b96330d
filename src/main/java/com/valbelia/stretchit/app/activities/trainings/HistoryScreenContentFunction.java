/*
 * Adapts a two-argument invoke into one of two toolbar builders chosen by kind. Kind 0 calls
 * TrainingHistoryScreenKt.toolbarLambda, and any other value calls
 * CompetitionHistoryScreenKt.updateToolbar. Each builder gets the stored text, action and flags
 * plus the incoming m_2 and unboxed Integer.
 */
package com.valbelia.stretchit.app.activities.trainings;

import W.m_2;

import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryScreenKt;

import rb.a;
import rb.e_2;

public final class HistoryScreenContentFunction implements e_2 {
    public final int kind;
    public final String text;
    public final a action;
    public final int flags;

    /**
     * Argument order differs from field order: the first int is stored as flags and the second as
     * kind.
     */
    public HistoryScreenContentFunction(int i, int kind, String str, a action) {
        this.kind = kind;
        this.text = str;
        this.action = action;
        this.flags = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object other) {
        // Both branches cast obj to m_2 and unbox other, so other argument types fail with
        // ClassCastException and a null other fails with NullPointerException.
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) other).intValue();
                return TrainingHistoryScreenKt.toolbarLambda(this.text, this.action, this.flags, composer, intValue);
            default:
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) other).intValue();
                return CompetitionHistoryScreenKt.updateToolbar(this.text, this.action, this.flags, composer2, intValue2);
        }
    }
}
