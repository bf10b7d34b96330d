package com.valbelia.stretchit.app.help_me.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.R

// Icon shown in the help-me toolbar
internal val helpMeToolbarIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_toolbar_search), stringResource(R.string.what_to_do))
}
