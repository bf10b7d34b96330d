/*
 * Supplies the filter toolbar's close icon as an object whose invoke lets callers use it like a
 * composable. It also gives the icon a localized content description for accessibility services.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.R

internal object FilterToolbarIconContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.overlay_close_button_content_description),
        )
    }
}
