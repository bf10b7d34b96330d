/*
 * Bundles one quiz screen's title and optional hint resources, its answer options, which buttons
 * show, and its shown, skip and back callbacks.
 */
package com.valbelia.stretchit.app.help_me.views.help_files

import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant

class HelpMeQuizeData(
    val title: Int,
    val hint: Int? = null,
    val items: List<LabelVariant>,
    val isShowBackButton: Boolean,
    val isShowSkipButton: Boolean,
    val onScreenShowed: () -> Unit,
    val skip: () -> Unit,
    val back: () -> Unit
)
