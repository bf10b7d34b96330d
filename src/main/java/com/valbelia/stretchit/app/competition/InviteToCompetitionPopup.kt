package com.valbelia.stretchit.app.competition

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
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

class InviteToCompetitionPopup : BottomSheetDialogFragment() {
    companion object {

        /**
         * Values go into the fragment arguments, so they survive the system recreating the
         * fragment.
         */
        fun newInstance(inviteUrl: String, inviteText: String) = InviteToCompetitionPopup().apply {
            arguments = bundleOf(
                "inviteUrl" to inviteUrl,
                "inviteText" to inviteText
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = requireContext()
        return ComposeView(context).also {
            it.setContent {
                // A missing argument falls back to an empty URL.
                val inviteUrl = arguments?.getString("inviteUrl") ?: ""
                InviteToCompetitionScreen(
                    url = inviteUrl,
                    onCopy = ::copy,
                    onClose = ::dismiss,
                    onShare = ::share
                )
            }
        }
    }

    private fun share() {
        val inviteText = arguments?.getString("inviteText") ?: ""
        shareWithCompetitionLink(requireContext(), inviteText)
    }

    /**
     * Copies the invite text, not the URL. If the clipboard service is unavailable, nothing is
     * copied and no toast appears.
     */
    private fun copy() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val inviteText = arguments?.getString("inviteText") ?: ""
        val clip = ClipData.newPlainText("", inviteText)

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            CustomToast.show(requireActivity(), R.string.link_copied)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendViewScreenEvent(ViewScreens.EDIT_ACHIEVEMENT)

        // The ComposeView's parent is the sheet container. Clearing its tint and background lets
        // the Compose content's own background show instead.
        val bottomSheet = requireView().parent as View

        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        // The dialog is null when the fragment is not shown as a dialog, and the sheet keeps its
        // default behaviour.
        dialog?.apply {
            // Open the sheet fully expanded and keep it from being dragged
            setOnShowListener { di ->
                val sheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
                BottomSheetBehavior
                    .from<View>(sheet)
                    .state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior
                    .from<View>(sheet)
                    .isDraggable = false
            }
        }

    }
}
