/*
 * Immutable display data for one participant: avatar, name, points.
 */
package com.valbelia.stretchit.app.competition.finished_result

class Participant(
    val avatar: String,
    val name: String,
    val points: Int
)
