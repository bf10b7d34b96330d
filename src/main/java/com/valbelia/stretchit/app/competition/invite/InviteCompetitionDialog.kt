/*
 * Shows a competition invite as a Compose bottom sheet, built from an InviteV2 passed in the
 * fragment arguments and handed to a Koin-provided view model. Accept and decline taps go to the
 * view model. The fragment collects the view model's effect stream while started, and each effect
 * then sets host flags, runs the callbacks and dismisses the sheet. Create it through newInstance
 * so the argument bundle exists before the invite is first read.
 */
package com.valbelia.stretchit.app.competition.invite

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InviteCompetitionDialog(
    private val answered: () -> Unit = {},
    private val onClose: () -> Unit = {},
) : BottomSheetDialogFragment() {

    // Read lazily from the arguments. If the entry is missing or is not an InviteV2, the !! throws
    // on first access, which is when the view model or the Compose content is first built.
    private val invite by lazy { (requireArguments().getParcelable<Parcelable>(INVITE_ARGUMENT) as? InviteV2)!! }

    // parametersOf hands the invite to the view model's construction, so the first access to
    // viewModel also forces the invite lazy.
    private val viewModel by viewModel<InviteCompetitionViewModel> {
        parametersOf(invite)
    }

    companion object {
        private const val INVITE_ARGUMENT = "invite"
        /**
         * The callbacks travel through the constructor, not the bundle, so they live only on this
         * instance. A copy that the system recreates through the no-argument constructor gets the
         * empty defaults.
         */
        fun newInstance(invite: InviteV2, answered: () -> Unit, onClose: () -> Unit) =
            InviteCompetitionDialog(answered, onClose).apply {
                arguments = bundleOf(INVITE_ARGUMENT to invite)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                InviteScreen(
                    creatorName = invite.competition.ownerName,
                    startDate = invite.competition.startDate,
                    endDate = invite.competition.endDate,
                    participants = invite.competition.participants,
                    isOwner = viewModel.isLoading.collectAsState().value,
                    onPositiveClick = viewModel::accept,
                    onNegativeClick = viewModel::decline,
                    onClose = {},
                    back = ::dismiss
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the tint mode, tint list and colour of the sheet's parent container so only the
        // Compose content's own background shows. The cast throws if the parent is not a View.
        requireView().parent.let {
            it as View
            it.backgroundTintMode = PorterDuff.Mode.CLEAR
            it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setBackgroundColor(Color.TRANSPARENT)
        }

        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled below it,
            // so effects are handled only while the sheet is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect(::handleEffect)
            }
        }
    }

    private suspend fun handleEffect(effect: InviteCompetitionEffect) {
        when (effect) {
            is InviteCompetitionEffect.Accepted -> {
                // Emits the flag and shows the confirmation on the parent fragment manager, then
                // dismisses this sheet at once. The callbacks run only when the confirmation
                // closes.
                HostActivity.isNeedShowAfterAccept.emit(true)
                OkDialogDismiss.newInstancePositive(
                    getString(R.string.competition_start_message),
                    getString(R.string.track),
                    {},
                    true,
                ) {
                    // Launched in a scope from Koin rather than this fragment's, which has been
                    // dismissed by then.
                    get<CoroutineScope>().launch {
                        HostActivity.isNeedShowTabHint.emit(4)
                    }
                    answered()
                    onClose()
                }.show(parentFragmentManager, null)
                dismiss()
            }

            is InviteCompetitionEffect.Declined -> {
                // Emitted directly, because the code is still inside the collecting coroutine.
                // Both callbacks then run before the sheet is dismissed.
                HostActivity.isNeedShowTabHint.emit(4)
                answered()
                onClose()
                dismiss()
            }

            is InviteCompetitionEffect.Error -> showErrorMessage(effect.throwable)
        }
    }

    // Cancelling by back press or an outside tap calls only onClose, never answered.
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close, including the dismiss() calls in handleEffect.
        viewModel.trackClose()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from the background reports the screen again.
        viewModel.showScreen()
    }

}
