/*
 * Hosts the competitions tab as a Compose screen and routes traffic between that screen, its view
 * model and other screens. User events from the screen reach handleEvent, which opens dialogs,
 * activities or the clipboard itself and passes every other event on to the view model. One-off
 * effects from the view model come back through makeEffect while the view is at least started.
 * Creating a competition runs through two result launchers: a sign-in step, when needed, whose
 * success chains into the creation step, and the created competition then opens a popup with its
 * invitation.
 */
package com.valbelia.stretchit.app.competitions_tab

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.InviteToCompetitionPopup
import com.valbelia.stretchit.app.competition.create.CompetitionCreateContract
import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionPopup
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryActivity
import com.valbelia.stretchit.app.point_status.PointStatusDialog
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.ui.components.CustomToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CompetitionsTabFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access, so the same instance serves both the state and
     * the effect streams below.
     */
    private val viewModel: CompetitionsTabViewModel by inject()

    private lateinit var signAction: ActivityResultLauncher<SignConfig>
    private lateinit var createCompetitionContract: ActivityResultLauncher<Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered in onCreate, as the Activity Result API requires before
        // the fragment starts; launching either one before this runs would hit an uninitialized
        // lateinit.
        createCompetitionContract = registerForActivityResult(CompetitionCreateContract()) {
            onCompetitionCreated(it)
        }
        // The sign-in contract returns a nullable result code rather than data, which
        // onCreateCompetitionResult checks.
        signAction = registerForActivityResult(AuthorizationContract()) {
            onCreateCompetitionResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Ties disposal of the composition to the view lifecycle, so the UI is torn down
                // with the view rather than with the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                // Each new state emitted by the view model triggers recomposition of the screen
                // with state.value.
                val state = viewModel.state.collectAsState()
                CompetitionsTabScreen(
                    state = state.value,
                    action = this@CompetitionsTabFragment::handleEvent
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the creation, sign-in and history
        // activities; updateScreen calls the same method with false instead.
        viewModel.resume(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Effects are collected only while the view is at least STARTED; collection is
            // cancelled on stop and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    makeEffect(it)
                }
            }
        }
    }

    // Once sign-in succeeds, continue with creating the competition
    private fun onCreateCompetitionResult(result: Int?) {
        // A null result or any code other than RESULT_OK, such as a cancelled sign-in, ends the
        // flow without opening creation.
        if (result != null && result == Activity.RESULT_OK) {
            createCompetitionContract.launch(Unit)
        }
    }

    private fun onCompetitionCreated(v: CompetitionV2?) {
        // A null competition means creation returned nothing, so no popup appears; newInstance may
        // also return null, which the safe call skips.
        if (v != null) {
            CreatedCompetitionPopup.newInstance(v.invitationUrl, v.invitationText)
                ?.show(parentFragmentManager, CreatedCompetitionPopup::class.java.simpleName)
        }
    }

    fun scrollTo(competitionId: String) {
        viewModel.scrollTo(competitionId)
    }

    internal fun makeEffect(effect: CompetitionsTabContract.Effect) {
        log("makeEffect: ${effect.javaClass.simpleName} 2")

        when(effect) {
            is CompetitionsTabContract.Effect.CreateCompetition -> {
                // Same branching as the CreateCompetition event in handleEvent, except that the
                // login flag comes from the effect instead of viewModel.appState.
                if (effect.isLogged) {
                    createCompetitionContract.launch(Unit)
                } else {
                    signAction.launch(
                        SignConfig(
                            isShowOnBoarding = false,
                            requestId = -1,
                        )
                    )
                }
            }
            is CompetitionsTabContract.Effect.OpenInvite -> {
                // Once the invite is answered, updateScreen reloads the tab through resume(false);
                // closing the dialog does nothing.
                InviteCompetitionDialog.newInstance(
                    effect.invite,
                    answered = this::updateScreen,
                    onClose = {}
                )
                    .show(parentFragmentManager, InviteCompetitionDialog::class.java.simpleName)
            }
            is CompetitionsTabContract.Effect.ShowError -> showErrorMessage(effect.error)
            is CompetitionsTabContract.Effect.OpenCompetition -> with(HistoryCompetitionDetailsActivity) {
                // start is called on the HistoryCompetitionDetailsActivity companion through with.
                start(effect.competition)
            }
        }
    }

    private fun copy(inviteLink: String) {
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let {
            // The clip label is empty; only the link text is copied, and the toast shows only when
            // the clipboard service was obtained.
            val clip = ClipData.newPlainText("", inviteLink)
            it.setPrimaryClip(clip)
            CustomToast.show(requireActivity(), R.string.alert_copied)
        }
    }

    private fun share(inviteText: String, inviteLink: String) {
        // Shown with a null tag, so it cannot be looked up later by tag.
        InviteToCompetitionPopup.newInstance(
            inviteUrl = inviteLink,
            inviteText = inviteText
        ).show(parentFragmentManager, null)
    }

    fun updateScreen() {
        viewModel.resume(false)
    }

    private fun handleEvent(event: CompetitionsTabContract.Event) {
        when(event) {
            is CompetitionsTabContract.Event.CopyInvite -> copy(event.inviteLink)
            is CompetitionsTabContract.Event.ShareInvite -> share(
                inviteText = event.inviteText, inviteLink = event.inviteLink
            )
            is CompetitionsTabContract.Event.OpenPoints -> {
                // Uses childFragmentManager, unlike the other dialogs here, so this dialog belongs
                // to this fragment rather than its parent.
                PointStatusDialog.newInstance(true).show(childFragmentManager, null)
            }
            is CompetitionsTabContract.Event.CreateCompetition -> {
                if (viewModel.appState.isLogged()) {
                    createCompetitionContract.launch(Unit)
                } else {
                    signAction.launch(
                        SignConfig(
                            isShowOnBoarding = false,
                            requestId = -1,
                        )
                    )
                }
            }
            is CompetitionsTabContract.Event.OpenHistory -> {
                CompetitionHistoryActivity.start(requireContext())
            }
            else -> {
                // Every event not handled above, such as the ones the view model consumes itself,
                // is forwarded to it unchanged.
                viewModel.event(event)
            }
        }
    }
}
