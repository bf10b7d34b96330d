/*
 * Fetches competition invites and newly accepted invites in the background, then either shows them
 * as dialogs on the current screen or holds them in memory until a screen that can show them
 * appears. checkInvitesAndAcceptedInvites loads both lists on the injected scope, drops items
 * local storage already marks as shown, and switches to the main thread to decide. On class,
 * subscribe or bootstrap screens, or when logged out, results are merged into the invites and
 * acceptedInvites fields; checkInvitesShow later replays them through
 * showInvitesAndAcceptedInvites and clears them. A failing repository call yields an empty list
 * rather than an error.
 */
package com.valbelia.stretchit.app.app_help

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.competition.invite_accepted.InviteAcceptedDto
import com.valbelia.stretchit.app.competition.invite_accepted.InviteAcceptedFragment
import com.valbelia.stretchit.app.competition.invite_accepted.MemberDto
import com.valbelia.stretchit.app.competition.invite_accepted.getShowAcceptedScreenName
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.services.utils.DataServicing
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvitesAndAcceptedRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    val localStorageRepository: DataServicing,
    val competitionRepository: CompetitionRepository,
    private val app: StretchitApplication,
    private val state: State
) : InvitesAndAcceptedRepository {

    /**
     * Read from the application on every access, so it can change between checks and may be null.
     */
    private val currentActivity: Activity?
        get() = app.currentActivity

    /**
     * Null means nothing is pending; the holding branch always assigns both fields together, and
     * checkInvitesShow acts only when both are non-null.
     */
    private var invites: List<CompetitionV2>? = null
    private var acceptedInvites: List<InviteAcceptedResponse>? = null
    /**
     * Each call overwrites this reference without cancelling the earlier job.
     */
    private var invitesJob: Job? = null

    /**
     * Throws if there is no current activity or it is not a FragmentActivity; callers reach it
     * inside runCatching.
     */
    private val fragmentManager: FragmentManager
        get() {
            val activity = currentActivity
            return (activity as FragmentActivity).supportFragmentManager
        }

    override fun checkInvitesAndAcceptedInvites() {
        invitesJob = coroutineScope.launch {
            runCatching {
                val invitesData = try {
                    competitionRepository.getMyCompetitionsWithInvites().data
                        .filter { !localStorageRepository.isInviteShowed(it.id) }
                } catch (e: Exception) {
                    emptyList<CompetitionV2>()
                }
                // The window starts at the stored check time, or now when none is stored, so the
                // first run asks for the empty range now..now and skips earlier acceptances.
                val date = localStorageRepository.getLastAcceptedInviteCheckDate()?.let { Date(it) }
                    ?: Date()
                val acceptedInvitesData = (
                    try {
                        competitionRepository.getAcceptedUsers(date, Date()).data
                            .also {
                                // The stored time advances only after a successful fetch, so a
                                // failed call retries the same window next time.
                                localStorageRepository.setLastAcceptedInviteCheckDate(Date().time)
                            }
                    } catch (e: Exception) {
                        emptyList<InviteAcceptedResponse>()
                    }
                    )
                    .filter {
                        // Acceptances are tracked per competition and user pair, not per
                        // competition.
                        !localStorageRepository.isScreenShowed(
                            getShowAcceptedScreenName(
                                it.competitionId,
                                it.user.id
                            )
                        )
                    }
                // Activity checks and fragment transactions must run on the main thread.
                withContext(Dispatchers.Main) {
                    when {
                        // Dialogs can't be shown on these screens now: keep the data for checkInvitesShow
                        currentActivity is ClassActivity
                                || currentActivity is SubscribeActivity
                                || !localStorageRepository.isLogged()
                                || currentActivity is BootstrapActivity -> {
                            // Pending invites shown since are dropped, new ones appended and
                            // duplicates removed by id: pending [A, B] with B shown plus new [A,
                            // C] gives [A, C].
                            invites = invites?.filter {
                                !localStorageRepository.isInviteShowed(it.id)
                            }?.plus(invitesData)?.distinctBy { it.id } ?: invitesData
                            this@InvitesAndAcceptedRepositoryImpl.acceptedInvites =
                                this@InvitesAndAcceptedRepositoryImpl.acceptedInvites?.filter {
                                    !localStorageRepository.isScreenShowed(
                                        getShowAcceptedScreenName(
                                            it.competitionId,
                                            it.user.id
                                        )
                                    )
                                }?.plus(acceptedInvitesData) ?: acceptedInvitesData
                        }

                        else -> {
                            // A throw from the fragmentManager getter is swallowed here, and then
                            // nothing is shown.
                            runCatching {
                                showInvites(invitesData, fragmentManager)
                                showAcceptedUsers(acceptedInvitesData, fragmentManager)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun checkInvitesShow(activity: Activity) {
        runCatching {
            // Uses class simple names and state.isLogged rather than the type checks and storage
            // login check of the fetch, and does not exclude BootstrapActivity.
            if (invites == null
                || acceptedInvites == null
                || activity.javaClass.simpleName == "ClassActivity"
                || activity.javaClass.simpleName == "SubscribeActivity"
                || !state.isLogged()
            ) {
                return
            }
            showInvitesAndAcceptedInvites(invites ?: emptyList(), acceptedInvites ?: emptyList())
            // Tests the application's current activity, not the argument; pending data is kept
            // when no fragment manager could have been used, so a later call can retry.
            if (currentActivity is FragmentActivity) {
                invites = null
                acceptedInvites = null
            }
        }
    }

    override suspend fun showInvites(
        invites: List<CompetitionV2>,
        fragmentManager: FragmentManager
    ) {
        invites
            .map {
                // Competitions without an invite get one registered on the IO dispatcher; a failed
                // registration gives null and is removed by filterNotNull.
                if (it.invite == null) {
                    withContext(Dispatchers.IO) {
                        try {
                            competitionRepository.registerInvite(it.id).dataSafely
                        } catch (e: Exception) {
                            null
                        }
                    }
                } else {
                    // An existing invite lacking an id or status maps to null and is dropped.
                    it.invite?.id?.let { id ->
                        it.invite?.status?.name?.let { status -> InviteV2(id, status, it) }
                    }
                }
            }
            .filterNotNull()
            .filter { !localStorageRepository.isInviteShowed(it.id) }
            .forEach {
                runCatching {
                    // Each invite gets its own dialog; a failure is logged and the remaining
                    // dialogs are still attempted.
                    InviteCompetitionDialog.newInstance(it, {}, {}).show(fragmentManager, null)
                }.onFailure {
                    this.log("showInvites", it)
                }
            }
    }

    override fun showAcceptedUsers(
        acceptedInvites: List<InviteAcceptedResponse>,
        fragmentManager: FragmentManager
    ) {
        // Acceptances are grouped by competition: two in competition 5 and one in 7 give two
        // fragments, the first listing two members. A missing avatar becomes an empty URL.
        runCatching {
            acceptedInvites
                .groupBy { it.competitionId }
                .map {
                    InviteAcceptedDto(
                        it.key,
                        it.value.map {
                            MemberDto(
                                it.user.nickname,
                                it.user.avatarUrls?.square240 ?: ""
                            )
                        }
                    ) to it.value.map { it.user.id }
                }
                .forEach { (acceptedDto, acceptedInvitesUserIds) ->
                    runCatching {
                        InviteAcceptedFragment.newInstance(acceptedDto).show(fragmentManager, null)
                        // Pairs are marked shown only after show returned without throwing, so
                        // failed ones stay eligible for the next fetch.
                        acceptedInvitesUserIds.forEach {
                            localStorageRepository.showScreen(
                                getShowAcceptedScreenName(
                                    acceptedDto.id,
                                    it
                                )
                            )
                        }
                    }.onFailure {
                        this.log("showAcceptedUsers", it)
                    }
                }
        }
    }

    override fun showInvitesAndAcceptedInvites(
        invites: List<CompetitionV2>,
        acceptedInvites: List<InviteAcceptedResponse>
    ) {
        // Without a FragmentActivity nothing is shown and the lists are not kept here.
        currentActivity
            .let {
                (it as? FragmentActivity)?.supportFragmentManager
            }?.let { fm ->
                coroutineScope.launch {
                    // showInvites is suspending and may hit the network, so it runs in its own
                    // coroutine while the accepted-user fragments are shown at once, possibly
                    // before the invite dialogs.
                    showInvites(invites, fm)
                }
                showAcceptedUsers(acceptedInvites, fm)
            }
    }

}
