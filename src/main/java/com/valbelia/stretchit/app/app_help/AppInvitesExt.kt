/*
 * Fetches pending competition invites and newly accepted invites, then shows each one as a dialog.
 * checkInvitesAndAcceptedInvites cancels any earlier run held in invitesJob and loads both lists
 * in parallel in a background coroutine. It drops entries already recorded as shown in
 * DataServicing, then on the main thread either shows dialogs or stores the lists in the
 * application's invites and acceptedInvites fields. showInvitesAndAcceptedInvites shows given
 * lists through the current FragmentActivity's fragment manager, and both paths record dismissals
 * under the same per-user key.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.core_lib.dataset.CompetitionInvite
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.services.utils.DataServicing
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin

/**
 * Formats the lower bound sent to getAcceptedInvitation as local date and time to the second with
 * no zone suffix, in the JVM default time zone and Constants.LOCALE.
 */
internal val dateForAcceptedInvitesFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Constants.LOCALE)

fun StretchitApplication.checkInvitesAndAcceptedInvites() {
    // Cancelling the earlier job lets only the latest call reach the dialog step, so overlapping
    // calls don't show the same invites twice.
    invitesJob?.cancel()
    invitesJob = GlobalScope.launch {
        val service = getKoin().get<DataServicing>()
        // Runs concurrently with the accepted-invite fetch; any exception becomes an empty list,
        // so one failed request doesn't discard the other's results.
        val chInvites =
            async {
                try {
                    val repo = getKoin().get<CompetitionRepository>()
                    val invites = repo.getCompetitionInvites().data
                        .filter { invite -> !service.isInviteShowed(invite.id) }
                    invites
                } catch (e: Exception) {
                    listOf()
                }
            }
        val chAcceptedInvites = async {
            // Turns the stored epoch milliseconds into the request format; null means no check has
            // been recorded yet.
            val lastFetch =
                service.lastAcceptedInviteCheckDate?.let { dateForAcceptedInvitesFormat.format(Date(it)) }
            // a fixed start date is used when accepted invites were never checked
            try {
                val acceptedInvites =
                    getKoin().get<CompetitionRepository>()
                        .getAcceptedInvitation(lastFetch ?: "2022-10-25T00:00:00").data
                // Saved only after a successful fetch, so a failed request is retried from the old
                // bound on the next call.
                service.lastAcceptedInviteCheckDate = Date().time
                acceptedInvites
            } catch (e: Exception) {
                listOf()
            }
        }
        val invites = chInvites.await()
        // The key joins invite id and current user id, e.g. invite 7 and user 42 give
        // "accepted7,42", so each invite is shown once per user.
        val acceptedInvites = chAcceptedInvites.await().filter { invite ->
            !service.isScreenShowed(
                "accepted${invite.id},${
                    getKoin().get<State>().user?.id
                }"
            )
        }
        // Dialogs and fragment transactions have to run on the main thread.
        withContext(Dispatchers.Main) {
            // Dialogs appear only when the user is logged in and the current screen is neither
            // ClassActivity nor SubscribeActivity; otherwise the lists are kept.
            if (!(currentActivity is ClassActivity
                        || (currentActivity is SubscribeActivity) || !getKoin().get<State>().isLogged)
            ) {
                // The outer result is discarded, so an exception here, such as a null
                // currentActivity, skips every remaining dialog.
                runCatching {
                    // Width available to the message: the display width in pixels minus 48.toPx.
                    val textMaxWidth =
                        currentActivity!!.windowManager.defaultDisplay.width - 48.toPx
                    val textLength = getTextLength(
                        currentActivity!!,
                        16.toPx,
                        "You can follow the competition on the Activity screen.22", R.font.proximanova_regular
                    )
                    // pick the message variant depending on whether the sample text fits the dialog width
                    val message =
                        if (textLength > textMaxWidth) R.string.competition_invite_accepted_message_kostil else R.string.competition_invite_accepted_message_kostil_fix
                    invites.forEach { invite ->
                        runCatching {
                            // One dialog per invite; several invites give several stacked dialogs.
                            InviteCompetitionDialog.newInstance(
                                invite,
                                { service.isInviteShowed(invite.id) },
                                {},
                                {}
                            ).show(fragmentManager, null)
                        }.onFailure {
                            log("app1",it)
                        }
                    }
                    acceptedInvites.forEach { invite ->
                        runCatching {
                            // Uses the message chosen above, with "Friend" when the inviter has no
                            // nickname.
                            OkDialogDismiss.newInstance(
                                getString(R.string.competition_invite_accepted_title),
                                getString(
                                    message,
                                    invite.user?.nickname ?: "Friend",
                                ),
                                {
                                    // Recording the key on dismiss is what makes the filter above
                                    // skip this invite next time.
                                    service.showScreen(
                                        "accepted${invite.id},${
                                            getKoin().get<State>().user?.id
                                        }"
                                    )
                                },
                                true,
                                {}
                            )
                                .show(fragmentManager, null)
                        }.onFailure {
                            log("app2", it)
                        }
                    }
                }
            } else {
                // Both fields are overwritten on every run that reaches this branch.
                this.invites = invites
                this.acceptedInvites = acceptedInvites
            }
        }
    }
}

/**
 * Width in pixels of the text drawn in the given font and size; toInt drops the fraction.
 */
private fun getTextLength(context: Context, textSize: Int, text: String, fontId: Int): Int {
    val paint = Paint()
    val typeface = ResourcesCompat.getFont(context, fontId)
    paint.typeface = typeface
    paint.textSize = textSize.toFloat()
    return paint.measureText(text).toInt()
}

/**
 * Unlike the check path, this one always uses the plain accepted message without the inviter's
 * nickname.
 */
fun StretchitApplication.showInvitesAndAcceptedInvites(
    invites: List<CompetitionInvite>,
    acceptedInvites: List<CompetitionInvite>
) {
    val service = getKoin().get<DataServicing>()
    // as? yields null when there is no current activity or it isn't a FragmentActivity, and then
    // nothing is shown.
    val fm = (currentActivity as? FragmentActivity)?.supportFragmentManager
    if (fm != null) {
        invites.forEach { invite ->
            runCatching {
                InviteCompetitionDialog.newInstance(
                    invite,
                    { service.isInviteShowed(invite.id) },
                    {},
                    {}
                )
                    .show(fm, null)
            }.onFailure {
                log("showInvitesAndAcceptedInvites1", it)
            }
        }
        acceptedInvites.forEach { invite ->
            runCatching {
                OkDialogDismiss.newInstance(
                    getString(R.string.competition_invite_accepted_title),
                    getString(R.string.competition_invite_accepted_message),
                    { service.showScreen("accepted${invite.id},${getKoin().get<State>().user?.id}") },
                    true,
                    {}
                )
                    .show(fm, null)
            }.onFailure {
                log("showInvitesAndAcceptedInvites2", it)
            }
        }
    }
}
