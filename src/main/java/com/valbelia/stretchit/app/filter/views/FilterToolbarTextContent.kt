/*
 * Supplies the filter toolbar's clear-button label as an object invoked like a composable. The
 * RowScope receiver means it can be called only from inside a Row's content.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

internal object FilterToolbarTextContent {
    @Composable
    operator fun RowScope.invoke() {
        // The label text is read through LocalContext's resources. Colour, size and letter spacing
        // are fixed here rather than taken from the caller.
        DefaultRegularText(
            text = LocalContext.current.getString(R.string.filter_view_clear_button_title),
            color = grey81Color,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
        )
    }
}
