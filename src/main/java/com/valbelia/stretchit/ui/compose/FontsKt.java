package com.valbelia.stretchit.ui.compose;

import W0.E_2;
import W0.o_2;
import W0.r_2;
import W0.z_2;

import com.valbelia.stretchit.R;

import g5.h_2;

import java.util.List;

public final class FontsKt {
    private static final o_2 proximanovaFont;

    static {
        // Only these three files belong to the family. Each one is registered with the weight
        // passed beside it.
        List fonts = db.n.J(new E_2[]{h_2.c(R.font.proximanova_bold, z_2.H), h_2.c(R.font.proximanova_semibold, z_2.F), h_2.c(R.font.proximanova_regular, z_2.I)});
        // The family is built once and shared through the getter.
        proximanovaFont = new r_2(fonts);
    }

    public static final o_2 getProximanovaFont() {
        return proximanovaFont;
    }
}
