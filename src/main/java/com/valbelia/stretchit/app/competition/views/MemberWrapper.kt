/*
 * Pairs a member's display name with the ordered circle states drawn for them.
 */
package com.valbelia.stretchit.app.competition.views

data class MemberWrapper(val name: String, val circles: List<CircleState>)
