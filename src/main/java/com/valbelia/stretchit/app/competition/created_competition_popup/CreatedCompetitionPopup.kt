/*
 * Shows a competition invite in a bottom sheet and lets the user share or copy the invite text.
 * The URL and text travel only through fragment arguments set by newInstance, so they survive
 * fragment recreation. onCreateView hands the URL plus the share, copy and dismiss actions to
 * CreatedCompetitionScreen. onViewCreated makes the sheet container transparent and sets the sheet
 * state once the dialog shows. copy and share both read the same argument and fall back to an
 * empty string when it is missing.
 */
package com.valbelia.stretchit.app.competition.created_competition_popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.create.select_friends.shareWithCompetitionLink
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

class CreatedCompetitionPopup : BottomSheetDialogFragment() {

    companion object {
        /**
         * Build instances through this factory so the arguments bundle holds both keys the
         * fragment reads later.
         */
        fun newInstance(inviteUrl: String, inviteText: String): CreatedCompetitionPopup {
            val createdCompetitionPopup = CreatedCompetitionPopup()
            createdCompetitionPopup.arguments = bundleOf("inviteUrl" to inviteUrl, "inviteText" to inviteText)
            return createdCompetitionPopup
        }

        /** Shows the invite of a competition the user has joined or created. */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, competition: com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2) {
            newInstance(competition.invitationUrl, competition.invitationText)
                .show(fragmentManager, "CreatedCompetitionPopup")
        }
    }

    fun copy() {
        // The cast is nullable, so if the service is unavailable nothing is copied and no toast
        // appears.
        val clipboardManager = requireContext().getSystemService("clipboard") as ClipboardManager?
        val inviteText = arguments?.getString("inviteText") ?: ""
        val newPlainText = ClipData.newPlainText("", inviteText)
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText)
            CustomToast.show(requireActivity(), R.string.competition_copied)
        }
    }

    /**
     * Shares only the invite text, not the separate URL argument.
     */
    fun share() {
        val context = requireContext()
        val inviteText = arguments?.getString("inviteText") ?: ""
        context.shareWithCompetitionLink(inviteText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewScreenEvent(ViewScreens.EDIT_ACHIEVEMENT)
        // The parent is the sheet container, and the cast throws if the view has no parent.
        val parentView = requireView().parent as View
        // Clearing the tint and setting color 0 makes the container fully transparent, so only the
        // composed content is visible.
        parentView.backgroundTintMode = PorterDuff.Mode.CLEAR
        parentView.backgroundTintList = ColorStateList.valueOf(0)
        parentView.setBackgroundColor(0)
        // The sheet view exists only once the dialog is shown, so its behavior is configured in
        // this listener.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(bottomSheet).state = 3
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // A missing argument gives an empty URL rather than a crash.
            val inviteUrl = arguments?.getString("inviteUrl") ?: ""
            // Method references pass this fragment's own actions, so the screen can close the
            // sheet through dismiss.
            CreatedCompetitionScreen(inviteUrl, ::share, ::copy, ::dismiss)
        }
        return composeView
    }
}
