/*
 * Captures the full argument list of a text call and replays it on invoke through one of two
 * DefaultTextKt methods, chosen by a selector fixed at construction. Selector 0 goes to
 * recomposeDefaultText and every other value goes to recomposeSecondaryDefaultText. Each receives
 * the same captured values in the same order, followed by the two invoke arguments. No field is
 * reassigned after construction, so repeated invokes forward identical captured values.
 */
package com.valbelia.stretchit.ui.compose;

import R0.L_2;

import W.m_2;

import W0.o_2;
import W0.v_2;
import W0.z_2;

import rb.c_2;
import rb.e_2;

public final class DefaultTextLambda implements e_2 {
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;
    public final String $text;
    /**
     * Only 0 is tested; a negative or any other non-zero selector takes the secondary path.
     */
    public final int selector;
    public final j0.q_2 $modifier;
    /**
     * Four long fields (color, fontSize, letterSpacing, lineHeight) sit among the positional
     * arguments; swapping two of them still compiles, so their order must be checked by hand
     * against the callee.
     */
    public final long $color;
    public final long $fontSize;
    public final v_2 $fontStyle;
    public final z_2 $fontWeight;
    public final o_2 $fontFamily;
    public final long $letterSpacing;
    public final c1.j_2 $textDecoration;
    public final c1.i_2 $textAlign;
    public final long $lineHeight;
    /**
     * overflow, maxLines and minLines are ints next to each other in the call, so they carry the
     * same risk of a silent swap.
     */
    public final int $overflow;
    public final boolean $softWrap;
    public final int $maxLines;
    public final int $minLines;
    public final c_2 $onTextLayout;
    public final L_2 $style;

    /**
     * The selector is the last constructor argument but is not forwarded; it only picks the branch
     * in invoke.
     */
    public DefaultTextLambda(String text, j0.q_2 modifier, long color, long fontSize, v_2 fontStyle, z_2 fontWeight,
            o_2 fontFamily, long letterSpacing, c1.j_2 textDecoration, c1.i_2 textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, c_2 onTextLayout, L_2 style, int changed1, int changed2,
            int defaultMask, int selector) {
        this.selector = selector;
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$fontFamily = fontFamily;
        this.$letterSpacing = letterSpacing;
        this.$textDecoration = textDecoration;
        this.$textAlign = textAlign;
        this.$lineHeight = lineHeight;
        this.$overflow = overflow;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$onTextLayout = onTextLayout;
        this.$style = style;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        m_2 composer = (m_2) obj;
        // Unboxing happens before the switch, so a null or non-Integer second argument throws
        // whichever branch would run.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0: {
                String text = this.$text;
                j0.q_2 modifier = this.$modifier;
                long color = this.$color;
                long fontSize = this.$fontSize;
                v_2 fontStyle = this.$fontStyle;
                z_2 fontWeight = this.$fontWeight;
                o_2 fontFamily = this.$fontFamily;
                long letterSpacing = this.$letterSpacing;
                c1.j_2 textDecoration = this.$textDecoration;
                c1.i_2 textAlign = this.$textAlign;
                long lineHeight = this.$lineHeight;
                int overflow = this.$overflow;
                boolean softWrap = this.$softWrap;
                int maxLines = this.$maxLines;
                int minLines = this.$minLines;
                c_2 onTextLayout = this.$onTextLayout;
                L_2 style = this.$style;
                int changed1 = this.$$changed1;
                int changed2 = this.$$changed2;
                // The three trailing ints are passed through untouched, ahead of the two invoke
                // arguments; changed1 and changed2 are both ints, so swapping them would compile
                // unnoticed.
                return DefaultTextKt.recomposeDefaultText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, changed1, changed2, this.$$default, composer, intValue);
            }
            // Both branches build an identical argument list and only the target method differs,
            // so a new parameter must be added to both calls.
            default: {
                String text = this.$text;
                j0.q_2 modifier = this.$modifier;
                long color = this.$color;
                long fontSize = this.$fontSize;
                v_2 fontStyle = this.$fontStyle;
                z_2 fontWeight = this.$fontWeight;
                o_2 fontFamily = this.$fontFamily;
                long letterSpacing = this.$letterSpacing;
                c1.j_2 textDecoration = this.$textDecoration;
                c1.i_2 textAlign = this.$textAlign;
                long lineHeight = this.$lineHeight;
                int overflow = this.$overflow;
                boolean softWrap = this.$softWrap;
                int maxLines = this.$maxLines;
                int minLines = this.$minLines;
                c_2 onTextLayout = this.$onTextLayout;
                L_2 style = this.$style;
                int changed1 = this.$$changed1;
                int changed2 = this.$$changed2;
                return DefaultTextKt.recomposeSecondaryDefaultText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, changed1, changed2, this.$$default, composer, intValue);
            }
        }
    }
}
