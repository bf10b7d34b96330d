package com.valbelia.stretchit.ui.compose;

import R0.L_2;

import W0.o_2;

import g5.h_2;

public final class NumberPickerTextStyleKt {
    private static final L_2 NumberPickerTextStyle;

    static {
        // The line height 22.4 is 1.4 × 16 and the spacing 0.32 is 0.02 × 16. The color and font
        // come from the shared getters.
        long fontSize = h_2.w(16);
        long lineHeight = h_2.v(22.4d);
        long mainTextColor = ColorsKt.getMainTextColor();
        o_2 proximanovaFont = FontsKt.getProximanovaFont();
        long letterSpacing = h_2.v(0.32d);
        NumberPickerTextStyle = new L_2(mainTextColor, fontSize, null, proximanovaFont, letterSpacing, 0, lineHeight, 16645980);
    }

    public static final L_2 getNumberPickerTextStyle() {
        return NumberPickerTextStyle;
    }
}
