/*
 * Captures the arguments of a switch call and, on each two-argument invoke, forwards them
 * unchanged to SwitchKt.customSwitchWithArgs followed by those two arguments. The fields are final
 * and set only in the constructor, so every invoke replays the same values.
 */
package com.valbelia.stretchit.ui.compose;

import W.m_2;

import rb.e_2;

public final class SwitchLambda implements e_2 {
    /**
     * Fields are declared out of constructor order; the call in invoke uses the constructor's
     * order.
     */
    public final long $backgroundColor;
    public final float $borderWidth;
    public final boolean $enabled;
    public final float $focusedElevation;
    public final float $hoveredElevation;
    public final rb.a $onClick;
    public final long $contentColor;
    public final float $elevation;
    public final long $disabledColor;
    public final int $$changed;
    public final int $$default;

    /**
     * The three elevation floats and borderWidth share the float type, and the three colors share
     * long, so a swapped pair in a caller or in invoke compiles without complaint.
     */
    public SwitchLambda(boolean enabled, rb.a onClick, float elevation, float focusedElevation, float hoveredElevation,
            long backgroundColor, long contentColor, long disabledColor, float borderWidth, int changed, int defaultMask) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$elevation = elevation;
        this.$focusedElevation = focusedElevation;
        this.$hoveredElevation = hoveredElevation;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$disabledColor = disabledColor;
        this.$borderWidth = borderWidth;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // Unboxing throws on a null or non-Integer second argument.
        int intValue = ((Integer) obj2).intValue();
        boolean enabled = this.$enabled;
        rb.a onClick = this.$onClick;
        float elevation = this.$elevation;
        float focusedElevation = this.$focusedElevation;
        float hoveredElevation = this.$hoveredElevation;
        long backgroundColor = this.$backgroundColor;
        long contentColor = this.$contentColor;
        long disabledColor = this.$disabledColor;
        float borderWidth = this.$borderWidth;
        int changed = this.$$changed;
        int defaultMask = this.$$default;
        return SwitchKt.customSwitchWithArgs(enabled, onClick, elevation, focusedElevation, hoveredElevation, backgroundColor, contentColor, disabledColor, borderWidth, changed, defaultMask, composer, intValue);
    }
}
