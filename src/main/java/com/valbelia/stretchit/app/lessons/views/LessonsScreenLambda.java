/*
 * Two-argument function with two constructors, each of which fixes kind. The LessonCellData
 * constructor sets kind 0 and renders a lesson item. The String constructor sets kind 1 and
 * renders the search edit text. The fields are shared between both shapes through Object or cb.c_2
 * types and are cast back in invoke according to kind.
 */
package com.valbelia.stretchit.app.lessons.views;

import W.m_2;

import com.valbelia.stretchit.app.lessons.dataset.LessonCellData;
import com.valbelia.stretchit.app.search.views.SearchToolbarKt;

import j0.q_2;

import rb.a;
import rb.c_2;
import rb.e_2;

public final class LessonsScreenLambda implements e_2 {
    public final int kind;
    /**
     * Holds a LessonCellData for kind 0 and a String for kind 1. Likewise, extra holds a c_2 for
     * kind 0 and a q_2 modifier for kind 1.
     */
    public final Object target;
    public final boolean firstFlag;
    public final Object extra;
    public final c_2 callback;
    /**
     * Both handler fields receive a actions from the String constructor and c_2 callbacks from the
     * item constructor. invoke casts them back, so the casts depend on kind matching the
     * constructor that ran.
     */
    public final cb.c_2 firstHandler;
    public final boolean secondFlag;
    public final cb.c_2 secondHandler;
    public final int changed;

    public LessonsScreenLambda(String text, boolean firstFlag, q_2 modifier, c_2 callback, a firstHandler, boolean secondFlag, a secondHandler, int changed) {
        this.kind = 1;
        this.target = text;
        this.firstFlag = firstFlag;
        this.extra = modifier;
        this.callback = callback;
        this.firstHandler = firstHandler;
        this.secondFlag = secondFlag;
        this.secondHandler = secondHandler;
        this.changed = changed;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                LessonCellData lessonCellData = (LessonCellData) this.target;
                // In the item call, callback comes before extra and both handlers, and the two
                // flags follow the handlers, unlike the field order.
                return LessonsScreenKt.invokeLessonItem(lessonCellData, this.callback, (c_2) this.extra, (c_2) this.firstHandler, (c_2) this.secondHandler, this.firstFlag, this.secondFlag, this.changed, composer, intValue);
            default:
                m_2 composer2 = (m_2) obj;
                a firstAction = (a) this.firstHandler;
                boolean z2 = this.secondFlag;
                a secondAction = (a) this.secondHandler;
                int i = this.changed;
                return SearchToolbarKt.invokeEditText((String) this.target, this.firstFlag, (q_2) this.extra, this.callback, firstAction, z2, secondAction, i, composer2, intValue);
        }
    }

    public LessonsScreenLambda(LessonCellData lessonCellData, c_2 callback, c_2 extra, c_2 firstHandler, c_2 secondHandler, boolean firstFlag, boolean secondFlag, int changed) {
        this.kind = 0;
        this.target = lessonCellData;
        this.callback = callback;
        this.extra = extra;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }
}
