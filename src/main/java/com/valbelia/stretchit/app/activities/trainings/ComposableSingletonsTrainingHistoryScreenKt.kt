/*
 * Holds shared composable lambdas for lazy list items and a back icon, kept as top-level values so
 * each caller reuses one lambda instance instead of building a new one on every recomposition.
 */
package com.valbelia.stretchit.app.activities.trainings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.LoaderView

/**
 * Wrapped in a full-width Box so the loader gets the whole row width.
 */
internal val loaderItem: @Composable (LazyItemScope.() -> Unit) = {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        LoaderView(true)
    }
}

/**
 * The Spacer has no size of its own, so its height comes only from the navigation bar inset, which
 * keeps the last list item clear of that bar.
 */
internal val bottomSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.navigationBarsPadding())
}

/**
 * The localized content description lets screen readers announce the icon.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = stringResource(
            id = R.string.cd_back
        )
    )
}
