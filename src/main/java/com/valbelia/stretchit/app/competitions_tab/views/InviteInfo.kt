/*
 * Holds one invite's display data: its name, avatar image, id and date range.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import java.util.Date

data class InviteInfo (
    val name: String,
    val avatar: String,
    val inviteId: String,
    val startDate: Date,
    val endDate: Date,
)
