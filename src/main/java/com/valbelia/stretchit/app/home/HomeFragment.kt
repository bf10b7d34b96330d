/*
 * Shows the home screen as a Compose view inside a fragment: the UI renders HomeScreenViewModel's
 * state and sends user events back through viewModel::event. One-shot effects from the view model
 * are collected while the view is at least STARTED and turned into activity starts, dialogs or
 * launches of the result launchers. The sign-in and subscription launchers are registered in
 * onCreate, and their results go back into the view model, for example to reopen a lesson once
 * access is gained. onResume and the two public refresh methods send OnResume; the refresh methods
 * only do so while the fragment is attached.
 */
package com.valbelia.stretchit.app.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.downloads.DownloadsActivity
import com.valbelia.stretchit.app.favourites.FavouritesActivity
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.home.views.HomeScreen
import com.valbelia.stretchit.app.home.views.restDayHelpDialog
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.dataset.HostNavigation
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.new_classes.NewClassesActivity
import com.valbelia.stretchit.app.offline.offlineDialog
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.app.review.showRateDialog
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialogListener
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.openUriWithoutApp
import com.valbelia.stretchit.core_lib.extensions.requestReviewStoreFlow
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HomeFragment : Fragment(), YesNoDialogListener {

    private var player: ExoPlayer? = null

    private var navigation: HostNavigation? = null

    companion object {
        /**
         * The property is delegated to the top-level isNotClickableHomeBanner through a property
         * reference, so every read and write goes to that one shared value for all instances;
         * disableBanner sets it to true and clearBanner sets it to false.
         */
        var IS_NOT_CLICKABLE_BANNER by ::isNotClickableHomeBanner
        fun disableBanner() {
            IS_NOT_CLICKABLE_BANNER = true
        }

        fun clearBanner() {
            IS_NOT_CLICKABLE_BANNER = false
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; onStart launches it for POST_NOTIFICATIONS.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // The result of the permission request is not used
    }

    /**
     * Reads one snapshot of the current state; callers are not notified when the invites change
     * later.
     */
    internal val invites get() = viewModel.state.value.competitionInvites
    fun inviteShow(competitionId: String) = viewModel.inviteShow(competitionId)

    /** Reloads home's data (its competitions among it); only while the fragment is attached. */
    fun reinitCompetitions() {
        if (isAdded) viewModel.event(HomeContract.Event.OnResume)
    }

    /** Reloads home's data, the scheduled events of its calendar among it. */
    fun refreshCalendarScreen() {
        if (isAdded) viewModel.event(HomeContract.Event.OnResume)
    }

    /**
     * Assigned in onCreate; launching any of these before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var subsAction: ActivityResultLauncher<SubscribeInput>
    private lateinit var signAction: ActivityResultLauncher<SignConfig>
    private lateinit var signActionForInvite: ActivityResultLauncher<SignConfig>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement HostNavigation.
        if (context is HostNavigation) navigation = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null lesson id coming back from the subscription flow reopens that lesson; a null
        // result is ignored.
        subsAction = registerForActivityResult(SubscriptionContract()) { lessonId ->
            if (lessonId != null)
                viewModel.openLessonIfExist(lessonId)
        }
        // -1 is the same id that openHelpMe puts in its SignConfig, and here it leads to
        // HelpMeActivity; a null result does nothing, and any other id reopens that lesson.
        signAction = registerForActivityResult(AuthorizationContract()) { lessonId ->
            if (lessonId != -1) {
                lessonId?.let {
                    viewModel.openLessonIfExist(it)
                }
            } else HelpMeActivity.start(requireContext(), false, null)
        }
        // This launcher is started with -1 from the SignForInvite effect; a -1 result shows the
        // pending invite, and any other result clears the stored competition id.
        signActionForInvite = registerForActivityResult(AuthorizationContract()) { competitionId ->
            if (competitionId == -1) viewModel.inviteShow()
            else viewModel.clearCompetitionId()
        }
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    /**
     * Resolved lazily through Koin on first access, so the launcher callbacks and lifecycle
     * methods all share one instance.
     */
    val viewModel by inject<HomeScreenViewModel>()

    /**
     * The first callback refreshes the invite list; the second calls showInvite with this invite's
     * id.
     */
    fun onInvitationByHashChange(invite: InviteV2) {
        InviteCompetitionDialog.newInstance(
            invite,
            { viewModel.updateInvites() },
            { viewModel.showInvite(invite.id) }
        ).show(parentFragmentManager, null)
    }

    fun onOpenLesson(event: OpenLessonData) {
        // OpenLesson effects that arrive while the fragment is started but not resumed are dropped
        // without notice.
        if (!isResumed) {
            return
        }

        // A lesson opens offline only if it is cached; offline with no cache shows the offline
        // dialog and stops.
        if (!requireContext().isNetworkAvailable() &&
            !viewModel.isLessonCached(event.lesson)
        ) {
            requireContext().offlineDialog(true).show(parentFragmentManager, null)
            return
        }

        // runCatching only covers the synchronous checks and the coroutine launch; an exception
        // thrown inside the coroutine body happens later and is not caught here.
        kotlin.runCatching {
            // Login and access are read before the delay, so the choice below uses the state at
            // the time of the call.
            val logged = viewModel.isLogged()
            val isPayed = viewModel.appState.isHasActiveAccess()
            lifecycleScope.launch(Dispatchers.Main) {
                // Navigation runs 100 ms later on the main thread, in the fragment's
                // lifecycleScope, so it is cancelled if the fragment is destroyed first.
                delay(100)
                // Decision table: logged in with active access, or a lesson that is available,
                // opens LessonActivity. Logged in without either opens the subscription flow. Not
                // logged in opens sign-in carrying the lesson id. Example: logged=true,
                // isPayed=false, isAvailable=false goes to subsAction.
                if (logged && (isPayed || event.lesson.isAvailable)) {
                    LessonActivity.start(
                        event.lesson,
                        requireActivity(),
                        event.event
                    )
                } else if (logged) {
                    subsAction.launch(SubscribeInput(false, event.lesson.id))
                } else {
                    signAction.launch(SignConfig(false, false, false, event.lesson.id))
                }
            }
        }
    }

    fun openHelpMe() {
        if (viewModel.isLogged()) {
            HelpMeActivity.start(requireContext(), false, null)
        } else {
            kotlin.runCatching {
                // -1 stands in for a lesson id, so after sign-in the signAction callback opens
                // HelpMeActivity instead of a lesson.
                signAction.launch(SignConfig(false, false, false, -1))
            }
        }
    }

    fun showException(e: Throwable) {
        // A null message becomes empty, matches none of the checks below and falls through to
        // showErrorMessage.
        val msg = e.message ?: ""
        // Errors are classified by substrings of the message, checked in order, and the first
        // match wins.
        if (msg.contains("Creator can't accept invitation")) {
            getAlertDialogBuilder()
                .setTitle(R.string.invite)
                .setMessage(R.string.failed_to_send_invite)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                }.show()
        } else if (msg.contains("re currently competing with")) {
            // The placeholder in the string resource is filled with the literal "user".
            getAlertDialogBuilder()
                .setTitle(R.string.competing_in_progress)
                .setMessage(getString(R.string.currently_competing_with, "user"))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                }.show()
        } else if (msg.contains("Not Found")) {
            // A "Not Found" error is shown as the no-connection dialog, and all of its callbacks
            // do nothing.
            OkDialogDismiss.newInstance(
                getString(R.string.no_internet_connection),
                getString(R.string.not_now),
                getString(R.string.ok),
                getString(R.string.offline_message),
                { },
                { },
                { },
                true,
                { }
            ).show(parentFragmentManager, null)
        } else {
            showErrorMessage(e)
        }
    }

    /**
     * Both review-dialog buttons record trackReviewDialogShow before acting; the negative button
     * opens the contact screen.
     */
    override fun onNegativeClick() {
        viewModel.trackReviewDialogShow()
        val intent = Intent(requireContext(), ContactUsActivity::class.java)
        startActivity(intent)
    }

    override fun onPositiveClick() {
        // The positive button starts the store review flow, which needs the host to be an
        // AppCompatActivity.
        viewModel.trackReviewDialogShow()
        (requireActivity() as AppCompatActivity).requestReviewStoreFlow {
        }
    }

    override fun onClose() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.event(HomeContract.Event.OnResume)
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.HOME)
        kotlin.runCatching {
            // The notification permission is requested only when it is not granted,
            // QuizeStore.goal is null, the device runs API 33 or higher and
            // State.challengeIdOnelink is null; runCatching swallows any failure here.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED &&
                QuizeStore.goal == null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                State.challengeIdOnelink == null
            ) {
                // Request permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // The shared flag is cleared before the dialog is shown, so each time it is set produces
        // exactly one rate dialog.
        if (HomeScreenViewModel.isNeedShowRateDialog) {
            HomeScreenViewModel.isNeedShowRateDialog = false
            showRateDialog {
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A result from ScheduleLessonDialog carries the created event under "event"; API 33 and
        // higher use the typed getter, while older versions cast; a missing or wrong-typed value
        // is ignored.
        setFragmentResultListener("ScheduleLessonDialog_Success") { _, bundle ->
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("event", ScheduledEvent::class.java)
            } else {
                bundle.getParcelable<Parcelable>("event") as? ScheduledEvent
            }
            if (event != null)
                viewModel.event(HomeContract.Event.EventScheduled(event))
        }

        lifecycleScope.apply {
            launch {
                // Collection starts when the view reaches STARTED, is cancelled at STOPPED and
                // restarts on the next start, so effects are handled only while visible.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.effect.collect { event ->
                        this@repeatOnLifecycle.log("HomeFragment.effect.collect(${event::class.java.simpleName}})")
                        // Each effect type maps to exactly one UI action; the object effects are
                        // matched by equality, without is.
                        when (event) {
                            is HomeContract.Effect.OpenLesson -> onOpenLesson(event.info)
                            is HomeContract.Effect.ShowError -> showException(event.error)
                            HomeContract.Effect.StartTraining -> openHelpMe()
                            HomeContract.Effect.OpenAllFavorites -> {
                                val intent = Intent(requireContext(), FavouritesActivity::class.java)
                                startActivity(intent)
                            }

                            is HomeContract.Effect.OpenAllNewClasses -> NewClassesActivity.start(
                                requireContext(),
                                event.lessons
                            )

                            is HomeContract.Effect.OnInvitationByHashChange -> onInvitationByHashChange(event.invites)
                            is HomeContract.Effect.Schedule -> {
                                ScheduleLessonDialog.newInstance(event.lesson)
                                    .show(parentFragmentManager, null)
                            }

                            is HomeContract.Effect.OpenJoinedProgram -> JoinedChallengeActivity.start(
                                requireContext(),
                                event.wrapper.program.id
                            )

                            is HomeContract.Effect.OpenProgram -> ChallengeActivity.start(
                                requireContext(),
                                event.program
                            )

                            is HomeContract.Effect.OpenLink -> {
                                // Any link whose text contains "web=true" opens outside the app;
                                // other links are parsed as a DeepLink and passed to HostActivity,
                                // and a link that does not parse is dropped.
                                if (event.link.toString().contains("web=true")) {
                                    requireContext().openUriWithoutApp(event.link)
                                } else {
                                    // This cast throws if the fragment is hosted by any activity
                                    // other than HostActivity.
                                    val hostActivity = (requireActivity() as HostActivity)
                                    DeepLink.parse(event.link.toString())?.let {
                                        hostActivity.handleDeepLinking(it)
                                    }
                                }
                            }

                            HomeContract.Effect.ShowRestDay -> {
                                requireContext().restDayHelpDialog().show(parentFragmentManager, null)
                            }

                            is HomeContract.Effect.ConfirmEventRemove -> {
                                // Only the Delete button sends DeleteEventConfirmed with the same
                                // wrapper; Cancel just closes the dialog.
                                getAlertDialogBuilder()
                                    .setTitle(R.string.delete_event)
                                    .setMessage(getString(R.string.shure_to_delete_event, event.wrapper.event.name))
                                    .setPositiveButton(R.string.delete) { _, _ ->
                                        viewModel.event(HomeContract.Event.DeleteEventConfirmed(event.wrapper))
                                    }
                                    .setNegativeButton(R.string.cancel) { _, _ -> }
                                    .show()
                            }

                            HomeContract.Effect.OpenAllDownloaded -> {
                                val intent = Intent(requireContext(), DownloadsActivity::class.java)
                                startActivity(intent)
                            }

                            HomeContract.Effect.Login -> {
                                // SignActivity reads these extras by key, so the key strings must
                                // match what it expects.
                                val intent = Intent(requireContext(), SignActivity::class.java)
                                intent.putExtra("isStartFromLogin", true)
                                intent.putExtra("IS_SHOW_ON_BOARDING", false)
                                intent.putExtra("IS_START_FROM_TRIAL", false)
                                intent.putExtra("param", -100)
                                startActivity(intent)
                            }

                            is HomeContract.Effect.ShowInvites -> {
                                // One InviteCompetitionDialog is shown per invite, stacked on each
                                // other, and their answered and onClose callbacks do nothing.
                                event.invites.forEach {
                                    InviteCompetitionDialog.newInstance(
                                        it,
                                        answered = {
                                        },
                                        onClose = {
                                        }
                                    ).show(parentFragmentManager, null)
                                }
                            }

                            HomeContract.Effect.ShowOfflineMessage -> {
                                requireContext().offlineDialog(true).show(parentFragmentManager, null)
                            }

                            HomeContract.Effect.SignForInvite -> {
                                // The -1 here is what the signActionForInvite callback checks for
                                // before it shows the invite.
                                signActionForInvite.launch(SignConfig(true, false, false, -1))
                            }
                        }
                    }
                }
            }
        }
    }

    fun showDailyClass() {
        // Opening the daily class goes through the view model, which answers with an effect
        // handled above.
        viewModel.event(HomeContract.Event.OpenDaily)
    }

    fun showMyClass() {
        viewModel.event(HomeContract.Event.OpenMyClass)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed, so a recreated
            // view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // collectAsState recomposes HomeScreen on every state emission, and UI events come
                // back through viewModel::event.
                val state by viewModel.state.collectAsState()
                HomeScreen(state, viewModel::event)
            }
        }
    }
}
