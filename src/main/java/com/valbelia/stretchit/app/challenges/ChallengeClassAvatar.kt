/*
 * Describes one challenge class circle: its date, time status, completion, type and index, which
 * CircleView labels as index plus one.
 */
package com.valbelia.stretchit.app.challenges

import java.util.Date

data class ChallengeClassAvatar(
    val date:Date,
    val time:ChallengeClassTimeStatus,
    val completed:Boolean,
    val type: ChallengeClassType,
    val index:Int
)
