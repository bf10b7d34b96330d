/*
 * Holds an achievement type and its date, both as plain strings.
 */
package com.valbelia.stretchit.core_lib.dto

data class EditAchievementBody(
    val type: String,
    val date_of_achievement: String
)
