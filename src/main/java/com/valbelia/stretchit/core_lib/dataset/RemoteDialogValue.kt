/*
 * Title, description and image strings parsed from a locale's remote config entry.
 */
package com.valbelia.stretchit.core_lib.dataset

data class RemoteDialogValue(
    val title: String,
    val description: String,
    val image: String
)
