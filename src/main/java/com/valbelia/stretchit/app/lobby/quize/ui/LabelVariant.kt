/*
 * Pairs a string resource id with a callback that receives that id when chosen.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

data class LabelVariant(
    val label: Int,
    val onSelectAction: (Int) -> Unit
)
