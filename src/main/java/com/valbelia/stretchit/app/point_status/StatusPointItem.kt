/*
 * Holds one display row of the points or statuses list, with the values already formatted as
 * strings.
 */
package com.valbelia.stretchit.app.point_status

data class StatusPointItem(
    val title: String,
    val hint: String?,
    val points: String,
    val isBlack: Boolean,
)
