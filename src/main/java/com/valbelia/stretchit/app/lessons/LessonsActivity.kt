/*
 * Shows the lessons of one package passed in the intent and routes each tap to lesson playback,
 * sign-in, subscription or a paywall. The package read from the intent is the Koin parameter of
 * LessonsViewModel, and the Compose screen reads that view model's lessons, filter and
 * upgrade-button state plus the user from the shared SubscribeViewModel. Tapped lessons and
 * OpenLesson actions from the view model both pass through openLessonOrSubscription, which checks
 * login, connectivity, cache and access in that order. Sign-in and subscription results return a
 * lesson id that is handed back to the view model's updateAndOpen. Subscription actions and later
 * host back stack changes are collected on the activity's lifecycle scope.
 */
package com.valbelia.stretchit.app.lessons

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.about_package.AboutPackageActivity
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.lessons.views.LessonsScreen
import com.valbelia.stretchit.app.offline.offlineDialog
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class LessonsActivity : FragmentActivity() {

    // region data
    private val pkg by lazy { readPkgFromIntent() }
    private val subscribeViewModel by inject<SubscribeViewModel>()
    /**
     * Koin builds the view model with the package as its parameter; because pkg is lazy, the
     * intent is read only when the view model is first created, not during activity construction.
     */
    private val viewModel by viewModel<LessonsViewModel>(parameters = { viewModelParams() })
    private val eventId by lazy { readEventIdFromIntent() }
    /**
     * Both launchers are registered as fields, so they exist before the activity starts, and each
     * callback receives the lesson id sent with the request.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) { onSubscribeResult(it) }
    private val signAction = registerForActivityResult(AuthorizationContract()) { onSignResult(it) }

    companion object {
        /**
         * Kept in the companion, so a single value is shared by every instance of this activity.
         */
        var isFromLesson = false
    }
    // endregion

    // region callbacks
    private fun onSignResult(id: Int?) {
        // A null id does nothing, so the sign-in screen can return without reopening a lesson.
        id?.run { viewModel.updateAndOpen(id) }
    }

    private fun onSubscribeResult(id: Int?) {
        id?.run { viewModel.updateAndOpen(id) }
    }
    // endregion

    // region util
    private fun readEventIdFromIntent(): Int? {
        // -1 marks a missing extra, so an extra holding -1 also reads as null.
        val eventId = intent.getIntExtra("eventId", -1)
        return if (eventId == -1) null else eventId
    }

    private fun viewModelParams(): ParametersHolder {
        return parametersOf(pkg)
    }

    private fun openFilterScreen() {
        FilterActivity.start(this, viewModel.lessons, viewModel.filter.value)
    }

    private fun readPkgFromIntent(): Package {
        return intent.run {
            // From Android 13 the typed overload is used; older versions read an untyped
            // Parcelable and cast it. In both branches a missing or wrongly typed extra makes !!
            // throw, and the throw happens on the first access of pkg.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("package", Package::class.java)!!
            } else {
                (getParcelableExtra<Parcelable>("package") as? Package)!!
            }
        }
    }

    /**
     * Does nothing, so the OK button only dismisses the dialog.
     */
    private fun onDialogButton(dialog: DialogInterface, which: Int) {}

    private fun openAbout() {
        // The event label comes from the package name: a package named "Core" sends
        // "Core-package-classes-list".
        sendTapButtonEvent(pkg.name + "-package-classes-list", "about")
        val intent = Intent(this, AboutPackageActivity::class.java)
        intent.putExtra("package", pkg)
        startActivity(intent)
    }

    /**
     * A logged-in user who is offline, with the lesson not cached, gets the offline dialog. A free
     * lesson, or a user the view model allows, goes to LessonActivity. Anyone else goes through
     * the subscription contract. A user who is not logged in gets no sign-in from schedule
     * requests. Other requests first record OPEN_CLASS for free lessons and then launch sign-in
     * with the lesson id as the request id.
     */
    private fun openLessonOrSubscription(lesson: Lesson, isSchedule: Boolean = false, eventId: Int? = null) {
        if (viewModel.isLogged()) {
            if (!isNetworkAvailable() && !viewModel.isLessonCached(lesson)) {
                offlineDialog(true).show(supportFragmentManager, null)
            } else {
                if (lesson.isFree() || viewModel.isCanOpen()) {
                    LessonActivity.Companion.start(lesson, this, null, eventId)
                } else {
                    // The lesson id travels with the input, so a successful purchase can reopen
                    // the same lesson through onSubscribeResult.
                    val input = SubscribeInput(viewModel.state.isNeedWebUpdate(), lesson.id, null)
                    subsAction.launch(input)
                }
            }
        } else {
            if (!isSchedule) {
                if (lesson.isFree()) viewModel.setFreeSign(RequireAction.OPEN_CLASS)
                val config = SignConfig(requestId = lesson.id)
                signAction.launch(config)
            }
        }
    }

    private fun payAction() {
        // send tap button analytics for the upgrade button
        val btnType = when (viewModel.upgradeButtonState.value) {
            UserSubscription.SUBSCRIBE -> "subscribe"
            UserSubscription.UPGRADE_YEARLY -> "upgrade"
            UserSubscription.START_TRIAL -> "start-trial"
            else -> null
        }
        btnType?.run {
            sendTapButtonEvent(ViewScreens.NEW_CLASSES, btnType)
        }
        if (viewModel.upgradeButtonState.value == UserSubscription.UPGRADE_YEARLY) {
            // An in-app upgrade uses the first upgrade option from the subscribe view model and
            // does nothing if there is none. A web upgrade opens the paywall with the product id
            // of the last upgrade option in this view model's state.
            if (!viewModel.state.isNeedWebUpdate()) {
                subscribeViewModel.state
                    .subs.value?.upgradeOptions?.firstOrNull()?.run {
                        subscribeViewModel.upgrade(this)
                    }
            } else {
                val productId = viewModel.state.subs.value
                    ?.upgradeOptions?.lastOrNull()?.productId
                this.startPaywall(true, productId)
            }
        } else {
            this.startPaywall(viewModel.state.isNeedWebUpdate())
        }
    }
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is set up before any content
        // is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // LiveData is observed and the StateFlows are collected, so any change to the upgrade
            // state, filter, lessons or user recomposes the screen.
            val upgradeButtonState by viewModel.upgradeButtonState.observeAsState()
            val filter by viewModel.filter.collectAsState()
            val lessonsState by viewModel.lessonsData.collectAsState()
            val user by subscribeViewModel.state.userFlow.collectAsState()
            LessonsScreen(
                title = pkg.name,
                isLogged = subscribeViewModel.state.isLogged(),
                filter = filter,
                showFilter = !pkg.isTutorial(),
                showAbout = true,
                onBack = { finish() },
                onFilterClick = { openFilterScreen() },
                onAboutClick = { openAbout() },
                lessons = lessonsState.data ?: emptyList(),
                isLoading = lessonsState.isLoading,
                upgradeButtonTitle = upgradeButtonState.let { state ->
                    when (state) {
                        // Any other state gives a null title, including the null value before the
                        // LiveData first emits.
                        UserSubscription.SUBSCRIBE -> stringResource(R.string.subscribe)
                        UserSubscription.UPGRADE_YEARLY -> stringResource(R.string.upgrade)
                        UserSubscription.START_TRIAL -> stringResource(R.string.start_trial)
                        else -> null
                    }
                },
                onLikeClick = viewModel::changeLesson,
                onLessonClick = { openLessonOrSubscription(it) },
                onScheduleLessonClick = {
                    if (viewModel.isLogged()) {
                        ScheduleLessonDialog.newInstance(it)
                            .show(supportFragmentManager, null)
                    } else {
                        // This starts sign-in directly, not through signAction, so no lesson is
                        // reopened after signing in.
                        SignActivity.start(this, false, false)
                    }
                },
                onUpgradeButtonClick = { payAction() },
                deleteFromDisk = viewModel::deleteFromDisk,
                haveAccessToLesson = user?.isHasAccess ?: false
            )
        }

        // The savedInstanceState check opens the requested lesson only on first creation. Without
        // it, rotation or process restore would open the lesson again.
        val openLessonToOpen: Int = intent.getIntExtra("lessonToOpen", -1)
        if (openLessonToOpen != -1 && savedInstanceState == null) {
            viewModel.openLesson(openLessonToOpen, eventId)
        }

        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts on every start, so errors and
            // lesson screens are only handled while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionState.collect {
                    when (it) {
                        is LessonsAction.Error -> {
                            showErrorMessage(it.error)
                        }

                        is LessonsAction.OpenLesson -> {
                            // View model requests use the same gatekeeping as taps, with
                            // isSchedule left false.
                            openLessonOrSubscription(it.lesson, eventId = it.eventId)
                        }

                        else -> {}
                    }
                }
            }
        }

        // This collection is not tied to STARTED, so it keeps running from creation until the
        // scope is cancelled at destroy.
        subscribeViewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.OpenWeViewPaywall -> {
                    startPaywall(true, it.productId)
                }

                is SubscriptionsAction.ShowError -> {
                    it.error.message?.run {
                        // A message containing "ProductNotPaid", in any case, opens the paywall
                        // instead of an error. return@onEach skips the generic error below.
                        if (this.contains("ProductNotPaid", ignoreCase = true)) {
                            startPaywall(viewModel.state.isNeedWebUpdate())
                            return@onEach
                        }
                    }
                    showErrorMessage(it.error)
                }

                is SubscriptionsAction.ShowMessage -> {
                    this.getAlertDialogBuilder().apply {
                        setTitle(it.title)
                        setMessage(it.message)
                        setCancelable(true)
                        setPositiveButton(android.R.string.ok) { dialog, which ->
                            onDialogButton(dialog, which)
                        }
                    }.show()
                }

                // Both are handled on purpose as no-ops, so they do not fall into the else branch.
                SubscriptionsAction.SuccessClose, is SubscriptionsAction.SaveReceipt -> {}

                SubscriptionsAction.RestoreSuccess -> {
                    restoredAlertShow()
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)

        // the current back stack value is skipped; only later changes close this screen
        hostBackStack.drop(1).onEach {
            finish()
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // The shared filter is cleared on every destroy, configuration changes included.
        FilterActivity.lastLessonsFilter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, for example after returning from LessonActivity or a paywall, so
        // the view model can refresh its state.
        viewModel.resume()
    }
    // endregion

}
