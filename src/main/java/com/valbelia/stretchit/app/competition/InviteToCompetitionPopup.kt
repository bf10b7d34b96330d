/*
 * Shows a bottom-sheet dialog that invites friends to a competition, drawn in Compose. The factory
 * stores the invite URL and invite text in the fragment arguments. onCreateView reads the URL for
 * display, while copy and share read the text only when the user taps them. The composable screen
 * keeps no state of its own and only calls back into the fragment. onViewCreated makes the sheet
 * container transparent, and when the dialog appears it opens the sheet fully and locks dragging.
 */
package com.valbelia.stretchit.app.competition

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.create.select_friends.shareWithCompetitionLink
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.GreyBlueColor
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

class InviteToCompetitionPopup : BottomSheetDialogFragment() {
    companion object {

        /**
         * Create the popup through this factory instead of the constructor, because the arguments
         * bundle survives when the system recreates the fragment. The keys must match the ones
         * read in onCreateView, share and copy.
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
                // If the arguments or the key are missing, the URL falls back to an empty string
                // instead of null, so the field shows nothing.
                val inviteUrl = arguments?.getString("inviteUrl") ?: ""
                // The function references are bound to this fragment instance, so close dismisses
                // this dialog.
                InviteToCompetitionScreen(
                    inviteUrl = inviteUrl,
                    copy = ::copy,
                    close = ::dismiss,
                    share = ::share
                )
            }
        }
    }

    private fun share() {
        // The shared content comes from inviteText, not from the URL shown on screen, and has the
        // same empty fallback.
        val inviteText = arguments?.getString("inviteText") ?: ""
        requireContext().shareWithCompetitionLink(inviteText)
    }

    private fun copy() {
        // Casting to a nullable type means a null system service does not throw here.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val inviteText = arguments?.getString("inviteText") ?: ""
        val clip = ClipData.newPlainText("", inviteText)

        // Without a clipboard service, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            CustomToast.show(requireActivity(), R.string.link_copied)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendViewScreenEvent(ViewScreens.EDIT_ACHIEVEMENT)

        // The ComposeView's parent is the sheet container. Clearing its tint and background lets
        // the rounded white top corners drawn by the Compose column show through.
        val bottomSheet = requireView().parent as View

        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // dialog is null when the fragment is not shown as a dialog, and then no sheet behavior is
        // set.
        dialog?.apply {
            // Open the sheet fully expanded and keep it from being dragged
            setOnShowListener { di ->
                val sheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
                // BottomSheetBehavior.from throws if the view's layout params carry no
                // BottomSheetBehavior, so this relies on the material sheet container found by
                // design_bottom_sheet.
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

/**
 * Builds the sheet content without keeping any state. Closing, copying and sharing are all handed
 * to the callbacks, so the caller decides what each action does.
 */
@Composable
fun InviteToCompetitionScreen(
    inviteUrl: String,
    share: () -> Unit,
    copy: () -> Unit,
    close: () -> Unit,
) {

    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(21.dp))

        // The weighted spacer pushes the close icon to the right edge, leaving a 24 dp margin
        // after it.
        Row(
            Modifier
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painterResource(R.drawable.ic_close_blue),
                null,
                Modifier.clickable(onClick = close)
            )
            Spacer(modifier = Modifier.width(24.dp))
        }

        DefaultBoldText(
            stringResource(R.string.invite_friends_awesome_competition),
            Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        DefaultRegularText(
            stringResource(R.string.share_this_link_comp),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(modifier = Modifier.height(31.dp))

        // onValueChange throws away every edit, so the field always shows inviteUrl. The Copy
        // trailing button calls copy, which copies the invite text rather than this URL.
        DefaultOutlineTextField(
            inviteUrl,
            placeholder = R.string.votes,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            isEnable = true,
            trailingIcon = {
                IconButton(onClick = copy) {
                    DefaultRegularText(
                        stringResource(R.string.copy),
                        color = GreyBlueColor
                    )
                }
            },
            onValueChange = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        ShareButton(
            Modifier
                .padding(horizontal = 24.dp),
            onClick = share
        )

        Spacer(modifier = Modifier.height(24.dp))
    }

}

@Composable
private fun ShareButton(modifier: Modifier = Modifier, color: Color = MainTextColor, onClick: () -> Unit) {
    Button(
        onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = true,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, disabledBackgroundColor = Grey81Color)
    ) {
        DefaultBoldText(stringResource(id = R.string.share), fontSize = 18.sp)
    }
}


@Preview
@Composable
private fun Preview_InviteToCompetition() {
    // The three empty lambdas are passed by position and so match share, copy and close in that
    // order.
    InviteToCompetitionScreen(
        inviteUrl = "valbelia/competition", {}, {}, {}
    )
}
