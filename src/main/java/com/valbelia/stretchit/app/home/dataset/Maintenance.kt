/*
 * Holds the title and message text of a maintenance notice.
 */
package com.valbelia.stretchit.app.home.dataset

data class Maintenance(
    val title: String,
    val message: String,
)
