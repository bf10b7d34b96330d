/*
 * Captures the arguments of one of two composable screens and replays them on each invoke with the
 * given Composer and int. The constructor chosen fixes variant: the Function0-based one for the
 * content action screen, the List-based one for the FAQ screen. Fields are typed loosely as Object
 * and cb.Function so both shapes fit, and invoke() casts them back.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

import W.Composer;

import com.valbelia.stretchit.app.settings.faq.FAQScreenKt;

import java.util.List;

import rb.Function2;

// Recomposition lambda shared by the content screen (variant 0) and the FAQ screen (variant 1).
public final class QuizeContentLambda implements Function2 {
    public final int variant;
    public final Object $content;
    public final rb.Function0 $isNextEnabled;
    public final cb.Function $onAction;
    public final cb.Function $onSelect;
    public final int $updates;
    public final int $updates$delegate;
    public final int $$dirty;

    /**
     * Sets variant 0; $content and $onSelect hold Function0 values and $onAction a Function2,
     * matching the casts in the first branch.
     */
    public QuizeContentLambda(int i, int i2, rb.Function0 function0, rb.Function0 function02, rb.Function0 function03, Function2 function2, int i3) {
        this.variant = 0;
        this.$updates = i;
        this.$updates$delegate = i2;
        this.$isNextEnabled = function0;
        this.$content = function02;
        this.$onSelect = function03;
        this.$onAction = function2;
        this.$$dirty = i3;
    }

    /**
     * Sets variant 1; here $content is the FAQ list, $onSelect and $onAction are Function1
     * callbacks, and $isNextEnabled takes the last Function0.
     */
    public QuizeContentLambda(List list, int i, int i2, rb.Function1 function1, rb.Function1 function12, rb.Function0 function0, int i3) {
        this.variant = 1;
        this.$content = list;
        this.$updates = i;
        this.$updates$delegate = i2;
        this.$onSelect = function1;
        this.$onAction = function12;
        this.$isNextEnabled = function0;
        this.$$dirty = i3;
    }

    @Override // rb.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The casts match because only the first constructor sets variant 0.
                return ContentScreenKt.invokeContentActionScreen(this.$updates, this.$updates$delegate, this.$isNextEnabled, (rb.Function0) this.$content, (rb.Function0) this.$onSelect, (Function2) this.$onAction, this.$$dirty, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FAQScreenKt.invokeFaqScreen((List) this.$content, this.$updates, this.$updates$delegate, (rb.Function1) this.$onSelect, (rb.Function1) this.$onAction, this.$isNextEnabled, this.$$dirty, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
