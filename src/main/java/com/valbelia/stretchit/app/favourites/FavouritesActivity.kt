/*
 * Shows the user's favourite lessons in LessonsScreen and sends a tapped lesson to the lesson
 * screen, to the subscription flow or to sign-in. The screen's state comes from
 * FavouritesViewModel flows (filter, lessonsData, actionState, upgradeButtonState) and from
 * SubscribeViewModel's user flow, and the UI callbacks call back into both view models. After
 * subscribing or signing in, the two activity-result launchers return a lesson id, which is passed
 * to updateAndOpen. Action streams from both view models are collected in lifecycleScope to close
 * the screen, show errors or dialogs, or start a paywall, and any non-null hostBackStack value
 * also closes it.
 */
package com.valbelia.stretchit.app.favourites

import android.os.Bundle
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
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.lessons.views.LessonsScreen
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FavouritesActivity : FragmentActivity() {

    /**
     * The launcher is created as a property initializer because registerForActivityResult must run
     * before the activity starts. A null result is ignored, and a returned lesson id is handed to
     * updateAndOpen.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) { result ->
        result?.let { idLesson ->
            viewModel.updateAndOpen(idLesson)
        }
    }

    /**
     * Gets back the lesson id that was sent as SignConfig.requestId, so the lesson tapped before
     * sign-in can be opened afterwards.
     */
    private val signAction = registerForActivityResult(AuthorizationContract()) { result ->
        result?.let { idLesson ->
            viewModel.updateAndOpen(idLesson)
        }
    }

    private val subscribeViewModel: SubscribeViewModel by inject()

    /**
     * A logged-out user is sent to sign-in only when isFrom is false; when isFrom is true and the
     * user is logged out, nothing happens.
     */
    private fun openLessonOrSubscription(lesson: Lesson, isFrom: Boolean = false) {
        viewModel.trackOpenClass()

        if (viewModel.isLogged()) {
            // The paywall opens only when all three checks fail: the lesson is not free, the view
            // model refuses access, and the lesson is not marked available. Any one of them
            // passing opens the lesson directly.
            if (!lesson.isFree() && !viewModel.isCanOpen() && !lesson.isAvailable) {
                subsAction.launch(SubscribeInput(viewModel.state.isNeedWebUpdate(), lesson.id, null))

            } else {
                LessonActivity.start(lesson, this, null)
            }
        } else {
            if (!isFrom) {
                if (lesson.isFree()) {
                    // For a free lesson, the view model records that sign-in was needed to open a
                    // class. onResume resets this to NONE.
                    viewModel.setFreeSign(RequireAction.OPEN_CLASS)
                }
                signAction.launch(SignConfig(requestId = lesson.id))
            }
        }
    }

    private val viewModel by inject<FavouritesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)


        // Reads the current lessons and filter value at click time, not at the time onCreate runs.
        val onFilterClick = {
            FilterActivity.start(this, viewModel.getLessons(), viewModel.filter.value)
        }

        setContent {
            val config by viewModel.filter.collectAsState()
            val upgradeButtonState by viewModel.upgradeButtonState.observeAsState()
            val lessonsData by viewModel.lessonsData.collectAsState()
            val user by subscribeViewModel.state.userFlow.collectAsState()

            // The None initial value is shown until actionState emits for the first time.
            val action by viewModel.actionState.collectAsState(LessonsAction.None)
            val lessonsDataState by viewModel.lessonsData.collectAsState()

            val title = stringResource(R.string.title_favourites)
            val config_ = config
            val lessons = lessonsData.data ?: emptyList()
            // The loading indicator shows while the lesson data reports loading or while the
            // latest action is Loading.
            val isLoading = lessonsDataState.isLoading || action is LessonsAction.Loading
            // Any subscription state not listed here, including null, gives a null title.
            val upgradeButtonDescription = when(upgradeButtonState) {
                UserSubscription.START_TRIAL -> stringResource(R.string.upgrade_start_trial)
                UserSubscription.SUBSCRIBE -> stringResource(R.string.upgrade_subscribe)
                UserSubscription.UPGRADE_YEARLY -> stringResource(R.string.upgrade_upgrade)
                else -> null
            }
            // A missing user counts as having no access.
            val isShowAddClass = user?.isHasAccess ?: false

            LessonsScreen(
                title = title,
                isLogged = viewModel.isLogged(),
                filter = config_,
                showFilter = true,
                showAbout = false,
                haveAccessToLesson = isShowAddClass,
                onBack = { finish() },
                onFilterClick = onFilterClick,
                onAboutClick = { },
                lessons = lessons,
                isLoading = isLoading,
                upgradeButtonTitle = upgradeButtonDescription,
                onLikeClick = { id ->
                    viewModel.changeLesson(id)
                },
                onLessonClick = { idLesson ->
                    openLessonOrSubscription(idLesson, false)
                },
                onScheduleLessonClick = { lesson ->
                    if (viewModel.isLogged()) {
                        // Scheduling needs a logged-in user. Otherwise SignActivity is started
                        // directly instead of through signAction, so no lesson id comes back.
                        ScheduleLessonDialog.newInstance(lesson).show(supportFragmentManager, null)
                    } else {
                        SignActivity.start(this@FavouritesActivity, false, false)
                    }
                },

                onUpgradeButtonClick = {
                    subscribeViewModel.upgradeButtonCommand()
                },
                deleteFromDisk = {
                    viewModel.deleteFromDisk(it)
                }
            )
        }

        // repeatOnLifecycle(STARTED) restarts this collection each time the activity starts and
        // cancels it on stop, so Exit, Error and OpenLesson actions are handled only while the
        // screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionState.collect { action ->
                    when(action) {

                        LessonsAction.Exit -> {
                            finish()
                        }
                        is LessonsAction.Error -> showErrorMessage(action.error)
                        is LessonsAction.OpenLesson -> {
                            openLessonOrSubscription(action.lesson)
                        }
                        else -> {}
                    }
                }
            }
        }
        // Unlike the collection above, this one runs for the whole life of lifecycleScope,
        // including while the activity is stopped.
        subscribeViewModel.action
            .onEach { action ->
                when(action) {
                    is SubscriptionsAction.ShowError -> {
                        // An error whose message contains "ProductNotPaid" (case ignored) opens
                        // the paywall instead of showing the error.
                        if(action.error.message?.contains("ProductNotPaid", ignoreCase = true) == true) {
                            startPaywall(
                                isWebNeed = viewModel.state.isNeedWebUpdate()
                            )
                        } else {
                            showErrorMessage(action.error)
                        }
                    }
                    SubscriptionsAction.SuccessClose -> {}
                    is SubscriptionsAction.SaveReceipt -> {}
                    SubscriptionsAction.RestoreSuccess -> {
                        restoredAlertShow()
                    }
                    is SubscriptionsAction.ShowMessage -> {
                        getAlertDialogBuilder()
                            .setTitle(action.title)
                            .setMessage(action.message)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok) { _, _ -> }
                            .show()
                    }
                    is SubscriptionsAction.OpenWeViewPaywall -> {
                        // Always opens the web paywall for the product named by the action.
                        startPaywall(isWebNeed = true, productId = action.productId)
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)

        // Close this screen once the host back stack receives a value
        hostBackStack
            .filterNotNull()
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // Clears the filter kept on FilterActivity so the next list screen does not start with
        // this screen's filter.
        FilterActivity.lastLessonsFilter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, including after the sign-in or subscription
        // screens close. It clears the pending free-sign reason, then asks the view model to
        // refresh.
        viewModel.setFreeSign(RequireAction.NONE)
        viewModel.resume()
    }


}
