/*
 * Composable lambdas for the host toolbar: home icons tinted grey81Color with the home title as
 * their content description, and the bold uppercased label for the apply-filters button.
 */
package com.valbelia.stretchit.app.host.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.grey81Color

internal val homeIcon: @Composable () -> Unit = {
    Icon(
        painterResource(2131231647),
        stringResource(R.string.home_title),
        tint = grey81Color
    )
}

/**
 * Uses the same tint and description as homeIcon, but draws the filled bookings-home drawable.
 */
internal val bookingsHomeIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.filled_bookings_home),
        stringResource(R.string.home_title),
        tint = grey81Color
    )
}

// Content of the outlined "apply filters" button
internal val applyFiltersButtonContent: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.apply_filters).uppercase()
    DefaultBoldText(
        text,
        fontSize = 15.sp,
        letterSpacing = 0.sp
    )
}

/**
 * Builds the same Icon as homeIcon, with the same resource, description and tint.
 */
internal val homeIconSecond: @Composable () -> Unit = {
    Icon(
        painterResource(2131231647),
        stringResource(R.string.home_title),
        tint = grey81Color
    )
}
