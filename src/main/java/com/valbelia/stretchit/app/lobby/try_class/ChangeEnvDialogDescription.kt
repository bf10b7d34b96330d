/*
 * Shows the localized app_env_switch_desc string as regular-weight grey81Color text; it has no
 * RowScope receiver, so any layout can host it.
 */
package com.valbelia.stretchit.app.lobby.try_class

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

@Composable
fun changeEnvDescription() {
    DefaultRegularText(
        text = stringResource(id = R.string.app_env_switch_desc),
        color = grey81Color,
    )
}
