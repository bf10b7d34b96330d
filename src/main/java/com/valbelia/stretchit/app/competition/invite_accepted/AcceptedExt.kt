/*
 * Builds a screen name: id "x", user 7 give "acceptedx,7".
 */
package com.valbelia.stretchit.app.competition.invite_accepted

fun getShowAcceptedScreenName(invitationAcceptedId: String, userId: Int): String {
    return "accepted${invitationAcceptedId},${userId}"
}
