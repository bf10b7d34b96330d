/*
 * Feeds a two-argument invoke into one of two screen renderers, with the kind fixed by which
 * constructor overload runs. Kind 0 builds an activity title from a String, and kind 1 builds the
 * variants screen from a List. Both share width, height, enabled, onClick and two flag ints, and
 * append the incoming m_2 and unboxed Integer. The content field is typed Object so it can hold
 * either the String or the List, and each branch casts it back.
 */
package com.valbelia.stretchit.app.activities.views;

import W.m_2;

import com.valbelia.stretchit.app.lobby.quize.ui.VariantsScreenKt;

import java.util.List;

import rb.a;
import rb.e_2;

public final class TitleOrVariantsContentFunction implements e_2 {
    public final Object content;
    public final int defaultFlags;
    public final boolean enabled;
    public final int height;
    public final int width;
    public final int changedFlags;
    public final int kind;
    public final a onClick;

    /**
     * The String overload stores the String as content and sets kind 0; the first int becomes
     * width.
     */
    public TitleOrVariantsContentFunction(int i, int height, boolean enabled, String str, a action, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.width = i;
        this.height = height;
        this.enabled = enabled;
        this.content = str;
        this.onClick = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) other).intValue();
                a action = this.onClick;
                int i = this.changedFlags;
                return ActivityTitleViewKt.renderActivityTitleView(this.width, this.height, this.enabled, (String) this.content, action, i, this.defaultFlags, composer, intValue);
            default:
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) other).intValue();
                List list = (List) this.content;
                a action2 = this.onClick;
                int flags = this.changedFlags;
                // Argument order differs from the title call: the list comes before enabled here.
                return VariantsScreenKt.invokeVariantsScreen(this.width, this.height, list, this.enabled, action2, flags, this.defaultFlags, composer2, intValue2);
        }
    }

    public TitleOrVariantsContentFunction(int i, int height, List list, boolean enabled, a action, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.width = i;
        this.height = height;
        this.content = list;
        this.enabled = enabled;
        this.onClick = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
