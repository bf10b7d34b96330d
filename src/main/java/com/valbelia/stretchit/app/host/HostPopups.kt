/*
 * Builds four alert dialogs for the host screen. Each is opened only through its companion show,
 * which fills the arguments and shows the fragment under a tag equal to its class name. The OK
 * button carries out the dialog's one action. For the invite popup that is a change of navigation
 * state, and for the invites popup a tab switch on HostActivity. For the tooltip and success
 * dialogs it is the callback passed to show.
 */
package com.valbelia.stretchit.app.host

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.dataset.HostNavigationKostil
import java.util.Locale

/**
 * Small dialogs of HostActivity's event handler. Each keeps what it shows in its arguments, so it
 * survives recreation; callbacks are kept only for the instance that was shown.
 */
class CreateInvitePopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.invite_a_friend)
            .setMessage(R.string.invite_people_by_sharing_this_link)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // The competitions tab opens scrolled to the competition, where its invite is shared.
                HostNavigationKostil.INSTANCE.competitionIdForScroll = requireArguments().getString("competitionId")
                // The back stack value is set after the scroll id, so both are in place by the
                // time it changes.
                hostBackStack.value = HostBackStack.CompetitionsTab
            }
            .create()

    companion object {
        // Each call creates and shows a new instance, so calling it twice shows two dialogs under
        // the same tag.
        fun show(fragmentManager: FragmentManager, competitionId: String) {
            CreateInvitePopup().apply { arguments = bundleOf("competitionId" to competitionId) }
                .show(fragmentManager, "CreateInvitePopup")
        }
    }
}

class CompetitionsTooltip : DialogFragment() {
    /**
     * Set only by show; after the dialog is recreated it is null, and OK then only dismisses.
     */
    private var onOpen: ((HostEvent.Competition) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The !! reads throw if the arguments lack a key; show always writes all four.
        val competition = HostEvent.Competition(
            args.getString("id")!!, args.getString("name")!!, args.getString("desc")!!, args.getString("descUa")!!
        )
        // Matches any locale whose language is Ukrainian, such as uk-UA, and then shows descUa in
        // place of desc.
        val isUA = Locale.getDefault().language == "uk"
        return AlertDialog.Builder(requireContext())
            .setTitle(competition.name)
            .setMessage(if (isUA) competition.descUa else competition.desc)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOpen?.invoke(competition) }
            .create()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            activity: FragmentActivity,
            competition: HostEvent.Competition,
            onOpen: (HostEvent.Competition) -> Unit
        ) {
            // Nothing is shown for an activity that is already finishing, and onOpen is then never
            // called.
            if (activity.isFinishing) return
            CompetitionsTooltip().apply {
                arguments = bundleOf(
                    "id" to competition.id, "name" to competition.name,
                    "desc" to competition.desc, "descUa" to competition.descUa
                )
                this.onOpen = onOpen
            }.show(fragmentManager, "CompetitionsTooltip")
        }
    }
}

class InvitesArrivedPopup : DialogFragment() {
    /**
     * OK switches to tab 4 only when the host is a HostActivity; under any other activity it just
     * dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.competition_invites)
            .setPositiveButton(android.R.string.ok) { _, _ -> (activity as? HostActivity)?.goToTab(4) }
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager) {
            InvitesArrivedPopup().show(fragmentManager, "InvitesArrivedPopup")
        }
    }
}

class SuccessDialog : DialogFragment() {
    /**
     * Like onOpen above: it is null after recreation, so OK then only closes the dialog.
     */
    private var onClose: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose?.invoke() }
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager, title: String, onClose: () -> Unit) {
            SuccessDialog().apply {
                arguments = bundleOf("title" to title)
                this.onClose = onClose
            }.show(fragmentManager, "SuccessDialog")
        }
    }
}
