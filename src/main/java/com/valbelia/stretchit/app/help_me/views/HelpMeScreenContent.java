/*
 * Lets one rb.e_2 class redraw either a PickScreenTamplateKt screen or a LessonsListToolbarKt
 * toolbar. Each of the two constructors fixes the selector and puts different data into
 * $screenData. invoke forwards the stored fields, together with its two call arguments, to the
 * matching recompose method.
 */
package com.valbelia.stretchit.app.help_me.views;

import W.m_2;

import com.valbelia.stretchit.app.lessons.views.LessonsListToolbarKt;

public final class HelpMeScreenContent implements rb.e_2 {
    public final boolean $block;
    public final boolean $isHelpActivated;
    public final int $sale;
    public final int $count;
    /**
     * Its type depends on value: an rb.e_2 content block for selector 0 and a String for selector
     * 1.
     */
    public final Object $screenData;
    public final rb.a $state;
    public final rb.a $type;
    public final rb.a $value;
    public final int $$changed;
    /**
     * Set only by the constructors: 0 for the content-block constructor and 1 for the String
     * constructor.
     */
    public final int value;

    /**
     * Sets selector 0. The rb.e_2 content block goes into $screenData, and invoke casts it back
     * before calling PickScreenTamplateKt.recomposeScreen.
     */
    public HelpMeScreenContent(int sale, int count, boolean isHelpActivated, boolean block, rb.e_2 content, rb.a type, rb.a valueCallback, rb.a state, int changed) {
        this.value = 0;
        this.$sale = sale;
        this.$count = count;
        this.$isHelpActivated = isHelpActivated;
        this.$block = block;
        this.$screenData = content;
        this.$type = type;
        this.$value = valueCallback;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override // rb.e_2
    public final Object invoke(Object arg, Object arg2) {
        rb.a type = this.$type;
        rb.a valueCallback = this.$value;
        rb.a state = this.$state;
        boolean isHelpActivated = this.$isHelpActivated;
        Object screenData = this.$screenData;
        boolean block = this.$block;
        int sale = this.$sale;
        switch (this.value) {
            case 0:
                // arg must be an m_2 and arg2 a non-null Integer, because arg2 is unboxed. The
                // same rule applies in the default branch.
                return PickScreenTamplateKt.recomposeScreen(sale, this.$count, isHelpActivated, block, (rb.e_2) screenData, type, valueCallback, state, this.$$changed, (m_2) arg, ((Integer) arg2).intValue());
            default:
                // The toolbar target takes the same fields in a different order. The text comes
                // first, sale comes after block, and count comes after state.
                return LessonsListToolbarKt.recomposeToolbar((String) screenData, isHelpActivated, block, sale, type, valueCallback, state, this.$count, this.$$changed, (m_2) arg, ((Integer) arg2).intValue());
        }
    }

    /**
     * Sets selector 1. The text goes into $screenData, so only objects built here are handed to
     * LessonsListToolbarKt.recomposeToolbar through the default branch.
     */
    public HelpMeScreenContent(String text, boolean isHelpActivated, boolean block, int sale, rb.a type, rb.a valueCallback, rb.a state, int count, int changed) {
        this.value = 1;
        this.$screenData = text;
        this.$isHelpActivated = isHelpActivated;
        this.$block = block;
        this.$sale = sale;
        this.$type = type;
        this.$value = valueCallback;
        this.$state = state;
        this.$count = count;
        this.$$changed = changed;
    }
}
