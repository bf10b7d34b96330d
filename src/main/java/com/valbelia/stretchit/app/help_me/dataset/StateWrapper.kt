/*
 * Pairs an item with its selected and enabled flags.
 */
package com.valbelia.stretchit.app.help_me.dataset

data class StateWrapper<T>(
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val item: T
)
