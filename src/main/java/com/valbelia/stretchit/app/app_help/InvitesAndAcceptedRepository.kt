/*
 * Declares the checks for pending competition invites and accepted invites, and the ways of
 * showing them: as bottom sheets through a FragmentManager, for an Activity, or both lists
 * together.
 */
package com.valbelia.stretchit.app.app_help

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse

interface InvitesAndAcceptedRepository {
    fun checkInvitesAndAcceptedInvites()

    fun checkInvitesShow(activity: Activity)

    fun showAcceptedUsers(list: List<InviteAcceptedResponse>, fragmentManager: FragmentManager)

    /**
     * The only suspend member, so callers must call it from a coroutine.
     */
    suspend fun showInvites(list: List<CompetitionV2>, fragmentManager: FragmentManager)

    fun showInvitesAndAcceptedInvites(invites: List<CompetitionV2>, acceptedInvites: List<InviteAcceptedResponse>)
}
