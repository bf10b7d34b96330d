package com.valbelia.stretchit.app.competitions_tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCompetitionsTabScreenKt {

    /**
     * lambda-1 is the title item and lambda-2 the bottom gap.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsCompetitionsTabScreenKt1.content

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = ComposableSingletonsCompetitionsTabScreenKt2.content
}
