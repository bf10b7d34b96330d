/*
 * Captures the full argument list of an outlined text-field call. On each two-argument invoke, it
 * forwards that list to OutlineTextFieldWithoutPaddingsKt.recomposeOutlineTextFieldWithoutPaddings
 * together with those two arguments. Nothing is reassigned after construction, so every invoke
 * replays identical captured values; only the first argument, cast to m_2, and the unboxed int
 * vary.
 */
package com.valbelia.stretchit.ui.compose;

import G.k_2;

import P.c0_2;
import P.d0_2;

import R0.L_2;

import U.r2_2;

import W.m_2;

import X0.H_2;

import q0.U_2;

import rb.c_2;
import rb.e_2;

public final class OutlineTextFieldLambda implements e_2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final String $label;
    public final c_2 $onValueChange;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final L_2 $textStyle;
    /**
     * $shape is a U_2 while $outlineShape is a k_2; the constructor and the forwarded call both
     * take outlineShape first, then shape, and the distinct types keep them from being swapped
     * silently.
     */
    public final U_2 $shape;
    public final j0.q_2 $modifier;
    /**
     * The four e_2 slots (placeholder, leadingIcon, trailingIcon, supportingText) share one type,
     * so nothing but reading checks their relative order in the constructor and the call.
     */
    public final e_2 $placeholder;
    public final e_2 $leadingIcon;
    public final e_2 $trailingIcon;
    public final e_2 $supportingText;
    public final boolean $isError;
    public final H_2 $visualTransformation;
    public final d0_2 $keyboardOptions;
    public final c0_2 $keyboardActions;
    public final boolean $singleLine;
    public final int $maxLines;
    public final int $minLines;
    public final k_2 $outlineShape;
    public final r2_2 $colors;

    /**
     * Field declaration order differs from this parameter order; only the parameter order matters,
     * and it must stay aligned with the argument order passed in invoke.
     */
    public OutlineTextFieldLambda(String label, c_2 onValueChange, j0.q_2 modifier, boolean enabled, boolean readOnly,
            L_2 textStyle, e_2 placeholder, e_2 leadingIcon, e_2 trailingIcon, e_2 supportingText, boolean isError,
            H_2 visualTransformation, d0_2 keyboardOptions, c0_2 keyboardActions, boolean singleLine, int maxLines,
            int minLines, k_2 outlineShape, U_2 shape, r2_2 colors, int changed, int changed1, int defaultMask) {
        this.$label = label;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$textStyle = textStyle;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$supportingText = supportingText;
        this.$isError = isError;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$outlineShape = outlineShape;
        this.$shape = shape;
        this.$colors = colors;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // A null or non-Integer second argument throws here, before any captured value is read.
        int intValue = ((Integer) obj2).intValue();
        String label = this.$label;
        c_2 onValueChange = this.$onValueChange;
        j0.q_2 modifier = this.$modifier;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        L_2 textStyle = this.$textStyle;
        e_2 placeholder = this.$placeholder;
        e_2 leadingIcon = this.$leadingIcon;
        e_2 trailingIcon = this.$trailingIcon;
        e_2 supportingText = this.$supportingText;
        boolean isError = this.$isError;
        H_2 visualTransformation = this.$visualTransformation;
        d0_2 keyboardOptions = this.$keyboardOptions;
        c0_2 keyboardActions = this.$keyboardActions;
        boolean singleLine = this.$singleLine;
        int maxLines = this.$maxLines;
        // maxLines and minLines are adjacent ints, and enabled and readOnly are adjacent booleans,
        // so swapping either pair compiles unnoticed.
        int minLines = this.$minLines;
        k_2 outlineShape = this.$outlineShape;
        U_2 shape = this.$shape;
        r2_2 colors = this.$colors;
        // The three trailing ints are forwarded as captured, after colors and before the invoke
        // arguments.
        int changed = this.$$changed;
        int changed1 = this.$$changed1;
        return OutlineTextFieldWithoutPaddingsKt.recomposeOutlineTextFieldWithoutPaddings(label, onValueChange, modifier, enabled, readOnly, textStyle, placeholder, leadingIcon, trailingIcon, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, outlineShape, shape, colors, changed, changed1, this.$$default, composer, intValue);
    }
}
