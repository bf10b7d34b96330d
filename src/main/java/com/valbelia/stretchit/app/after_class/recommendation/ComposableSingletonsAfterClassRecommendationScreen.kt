/*
 * Holds a composable lambda that shows a string resource in DefaultRegularText, used as the label
 * content of a text button on the recommendation screen.
 */
package com.valbelia.stretchit.app.after_class.recommendation

import H.c0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import g5.h_2

object ComposableSingletonsAfterClassRecommendationScreenKt {
    // Label content of the DefaultTextButton on the recommendation screen
    internal val lambda1: @Composable c0_2.() -> Unit = {
        DefaultRegularText(stringResource(2131952597), letterSpacing = h_2.w(0))
    }
}
