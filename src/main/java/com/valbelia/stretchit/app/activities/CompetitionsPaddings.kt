/*
 * The four layout cases that CompetitionState.paddings chooses between.
 */
package com.valbelia.stretchit.app.activities

enum class CompetitionsPaddings {
    CONTAINS_COMPETITIONS_WITHOUT_RECENT,
    CONTAINS_COMPETITIONS_WITH_RECENT,
    CONTAINS_RECENT_WITHOUT_COMPETITIONS,
    INVITES_STUB
}
