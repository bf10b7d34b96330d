/*
 * Holds two lists of StatusPointItem: one for points, one for statuses.
 */
package com.valbelia.stretchit.app.point_status

data class StatusPointsState(
    val points:List<StatusPointItem>,
    val statuses:List<StatusPointItem>
)
