@file:JvmName("FilterComplexityTitleViewKt")

package com.valbelia.stretchit.app.filter.views

import androidx.compose.runtime.Composable
import com.valbelia.stretchit.app.lessons.views.ComplexityTitle

@Composable
fun FilterComplexityTitleView(level: Int, selected: Boolean) {
    // When not selected, 0 is passed in place of level.
    ComplexityTitle(level, if (selected) level else 0)
}
