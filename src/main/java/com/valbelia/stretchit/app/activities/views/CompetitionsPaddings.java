/*
 * Four constants naming padding layouts for a competitions list.
 */
package com.valbelia.stretchit.app.activities.views;

public enum CompetitionsPaddings {
    CONTAINS_COMPETITIONS_WITHOUT_RECENT,
    CONTAINS_COMPETITIONS_WITH_RECENT,
    CONTAINS_RECENT_WITHOUT_COMPETITIONS,
    INVITES_STUB,
}
