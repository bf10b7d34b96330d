/*
 * Holds one navigation flag that stays false unless set explicitly.
 */
package com.valbelia.stretchit.app.activities.dataset

data class ActivityNavigateState(
    val isNeedAchievementsNavigateShow: Boolean = false
)
