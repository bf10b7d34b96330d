/*
 * Shows the config panel and its dimmed background whenever the config-player state is not None. A
 * tap on the background closes the menu.
 */
package com.valbelia.stretchit.app.the_class

import androidx.core.view.isVisible
import com.valbelia.stretchit.app.the_class.config_menu.VideoPlayConfigState
import kotlinx.coroutines.flow.collectLatest

suspend fun ClassActivity.observeConfigPlayerState() {
    viewModel.configPlayerState.collectLatest { cps ->
        binding.configPlayerView.isVisible = (cps !is VideoPlayConfigState.None)
        binding.dialogBackground.isVisible = (cps !is VideoPlayConfigState.None)
        binding.dialogBackground.setOnClickListener(DialogBackgroundClickListener(this))
    }
}
