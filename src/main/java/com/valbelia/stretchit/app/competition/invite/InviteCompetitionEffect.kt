/*
 * Sealed result type: either a failure carrying its Throwable, or an InviteV2 that was accepted or
 * declined, so a `when` can cover all three.
 */
package com.valbelia.stretchit.app.competition.invite

import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2

sealed class InviteCompetitionEffect {
    class Error(val throwable: Throwable): InviteCompetitionEffect()
    class Accepted(val invite: InviteV2): InviteCompetitionEffect()
    class Declined(val invite: InviteV2): InviteCompetitionEffect()
}
