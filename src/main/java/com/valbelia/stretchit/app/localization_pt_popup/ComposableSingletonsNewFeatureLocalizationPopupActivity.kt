/*
 * Keeps two composable lambdas as shared singleton fields: lambda1 draws the common_note string in
 * grey through DefaultRegularText, and lambda2 draws nothing.
 */
package com.valbelia.stretchit.app.localization_pt_popup

import H.c0_2
import Wb.l_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import c1.i_2
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.getGrey81Color
import g5.h_2

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsNewFeatureLocalizationPopupActivityKt {
    // Label of the text button
    @JvmField
    val lambda1: @Composable c0_2.() -> Unit = {
        DefaultRegularText(
            l_2.y(currentComposer, R.string.common_note),
            c_2.a,
            getGrey81Color(),
            h_2.w(16),
            null,
            null,
            null,
            h_2.w(0),
            null,
            i_2(3),
        )
    }

    // Empty content
    @JvmField
    val lambda2: @Composable () -> Unit = {}
}
