/*
 * Captures every argument of a text-button call at construction. Each time it is invoked with two
 * arguments, it makes that call again through DefaultTextButtonKt.recomposeDefaultTextButton with
 * the same captured values. The captured fields never change, so only the two invoke arguments
 * differ between calls.
 */
package com.valbelia.stretchit.ui.compose;

import C.C_2;

import G.k_2;

import U.w_2;
import U.y_2;

import W.m_2;

import q0.U_2;

import rb.e_2;

public final class DefaultTextButtonLambda implements e_2 {
    public final int $$changed;
    public final int $$default;
    public final rb.a $onClick;
    public final j0.q_2 $modifier;
    public final boolean $enabled;
    public final k_2 $shape;
    public final y_2 $colors;
    public final U_2 $textStyle;
    public final C_2 $elevation;
    public final w_2 $contentPadding;
    public final H.U_2 $interactionSource;
    public final rb.f_2 $content;

    /**
     * Parameter order is positional and must match the order forwarded in invoke; the two trailing
     * ints are kept as given and passed through unchanged.
     */
    public DefaultTextButtonLambda(rb.a onClick, j0.q_2 modifier, boolean enabled, k_2 shape, y_2 colors, U_2 textStyle,
            C_2 elevation, w_2 contentPadding, H.U_2 interactionSource, rb.f_2 content, int changed, int defaultMask) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$shape = shape;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$elevation = elevation;
        this.$contentPadding = contentPadding;
        this.$interactionSource = interactionSource;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The second argument must be a non-null Integer; anything else throws here before the
        // call is made.
        int intValue = ((Integer) obj2).intValue();
        rb.a onClick = this.$onClick;
        j0.q_2 modifier = this.$modifier;
        boolean enabled = this.$enabled;
        k_2 shape = this.$shape;
        y_2 buttonColors = this.$colors;
        U_2 textStyle = this.$textStyle;
        return DefaultTextButtonKt.recomposeDefaultTextButton(onClick, modifier, enabled, shape, buttonColors, textStyle, this.$elevation, this.$contentPadding, this.$interactionSource, this.$content, this.$$changed, this.$$default, composer, intValue);
    }
}
