/*
 * Describes one settings row: optional icon, title resource, indicator text and click action.
 */
package com.valbelia.stretchit.app.settings.settings

data class SettingItem(
    val icon: Int?,
    val title: Int,
    val indicator: String,
    val onClick: () -> Unit,
)
