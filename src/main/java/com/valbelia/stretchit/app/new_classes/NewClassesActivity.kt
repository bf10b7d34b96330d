/*
 * Shows a list of newly added lessons and routes each tap to the lesson player, a sign-in screen
 * or a paywall. The lesson list is passed in through a static field in the companion object, which
 * the view model takes once when it is created. Taps go to the view model, which replies through
 * its openLesson flow. The collector of that flow chooses between sign-in, the subscription flow
 * and the lesson screen. The sign-in and subscription results return a lesson id, which is fed
 * back into openLessonIfExist so the same decision runs again. A second collector turns
 * subscription actions into alerts, errors or paywall launches.
 */
package com.valbelia.stretchit.app.new_classes

import android.content.Context
import android.content.Intent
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
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.views.LessonsScreen
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NewClassesActivity : FragmentActivity() {

    companion object {
        /**
         * Stores the lessons in the companion object before starting the activity. The view model
         * reads them later through viewModelParams, so the list must be set before the activity's
         * view model is first accessed.
         */
        fun start(context: Context, newLessons: List<Lesson>) {
            NewClassesActivity.lessons = newLessons
            context.startActivity(Intent(context, NewClassesActivity::class.java))
        }

        private fun openLessonOnTap(activityContext: NewClassesActivity, lesson: Lesson) {
            activityContext.viewModel.openLessonIfExist(lesson.id)
        }

        /**
         * Logged-in users get the scheduling dialog. Guests are sent to sign-in, and no lesson id
         * is carried over, so nothing is scheduled afterwards.
         */
        private fun scheduleOrSignIn(activityContext: NewClassesActivity, lesson: Lesson) {
            if (activityContext.viewModel.isLogged())
                ScheduleLessonDialog
                    .newInstance(lesson)
                    .show(activityContext.supportFragmentManager, null)
            else SignActivity.start(activityContext, false, false)
        }

        /**
         * A null id means the subscription flow finished without a lesson to reopen. Otherwise the
         * lesson is requested again, and the openLesson collector re-checks access.
         */
        private fun onSubsResult(activityContext: NewClassesActivity, lessonId: Int?) {
            if (lessonId == null) return
            activityContext.viewModel.openLessonIfExist(lessonId)
        }

        private fun onSignResult(activityContext: NewClassesActivity, lessonId: Int?) {
            lessonId ?: return
            activityContext.viewModel.openLessonIfExist(lessonId)
        }

        // Hands the pending lessons to the view model once and clears them
        private fun viewModelParams(): ParametersHolder {
            val params: ParametersHolder = parametersOf(lessons)
            lessons = null
            return params
        }

        /**
         * Is non-null only between start and the first view model creation; viewModelParams then
         * resets it to null.
         */
        private var lessons: List<Lesson>? = null

        private fun doNothing() {}
        private fun doNothingOnBack() {}
    }

    /**
     * These launchers are registered as property initializers, so registration happens before the
     * activity is started, which the Activity Result API requires.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) { onSubsResult(this, it) }
    private val signAction = registerForActivityResult(AuthorizationContract()) { onSignResult(this, it) }
    private val subscribeViewModel by inject<SubscribeViewModel>()
    /**
     * The parameter lambda runs only when Koin creates the view model. A retained instance, for
     * example after rotation, does not consume the lessons field again.
     */
    private val viewModel by viewModel<NewClassesViewModel> { viewModelParams() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge-to-edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            val upgradeButtonState by viewModel.upgradeButtonState.observeAsState()
            val newClasses by viewModel.newClasses.collectAsState()
            val user by subscribeViewModel.state.userFlow.collectAsState()

            LessonsScreen(
                title = stringResource(R.string.new_classes_toolbar_title),
                viewModel.isLogged(),
                null,
                false,
                false,
                onBack = { finish() },
                onFilterClick = ::doNothing,
                onAboutClick = ::doNothingOnBack,
                lessons = newClasses,
                isLoading = false,
                upgradeButtonTitle = when (upgradeButtonState) {
                    // Any upgrade state other than these three, including null before the LiveData
                    // emits, hides the button by passing a null title.
                    UserSubscription.UPGRADE_YEARLY -> stringResource(R.string.button_upgrade_unlimited)
                    UserSubscription.SUBSCRIBE -> stringResource(R.string.button_subscribe)
                    UserSubscription.START_TRIAL -> stringResource(R.string.button_trial)
                    else -> null
                },
                onLikeClick = viewModel::changeLesson,
                onLessonClick = { openLessonOnTap(this, it) },
                onScheduleLessonClick = { scheduleOrSignIn(this, it) },
                onUpgradeButtonClick = subscribeViewModel::upgradeButtonCommand,
                deleteFromDisk = viewModel::deleteFromDisk,
                haveAccessToLesson = user?.isHasAccess ?: false,
            )
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the activity is at least STARTED. Effects emitted
                // while it is stopped are not handled here until it restarts.
                viewModel.openLesson.collect { data ->
                    when (data) {
                        is OpenLessonEffect.Error -> showErrorMessage(data.error)
                        is OpenLessonEffect.Open -> {
                            // The sign-in config carries the lesson id. Once sign-in completes,
                            // onSignResult asks the view model for the lesson again, so this
                            // branch re-evaluates with the new login state.
                            if (!viewModel.isLogged()) signAction.launch(SignConfig(false, false, false, data.lesson.id))
                            else {
                                // doesn't have unlimited sub && lesson is not free
                                if (!viewModel.state.isHasActiveAccess() && !data.lesson.isAvailable)
                                    subsAction.launch(
                                        SubscribeInput(
                                            viewModel.state.isNeedWebUpdate(),
                                            data.lesson.id,
                                            null
                                        )
                                    )
                                else LessonActivity.start(data.lesson, this@NewClassesActivity, null)
                            }
                        }
                    }
                }
            }
        }

        // Unlike openLesson, this collection is tied to lifecycleScope alone. It keeps running
        // while the activity is stopped, until the activity is destroyed.
        subscribeViewModel.action
            .onEach {
                when (it) {
                    is SubscriptionsAction.ShowError -> {
                        // The match is case-insensitive. An error message containing
                        // "productnotpaid" opens the paywall instead of showing the error, and a
                        // null message falls through to showErrorMessage.
                        if (it.error.message?.contains(
                                "ProductNotPaid",
                                true
                            ) == true
                        ) {
                            startPaywall(viewModel.state.isNeedWebUpdate())
                        } else showErrorMessage(it.error)
                    }

                    is SubscriptionsAction.ShowMessage -> {
                        getAlertDialogBuilder()
                            .setTitle(it.title)
                            .setMessage(it.message)
                            .setCancelable(true)
                            .setPositiveButton(
                                android.R.string.ok
                            ) { _, _ -> }
                            .show()
                    }

                    // These actions need no UI on this screen. They are listed explicitly so that
                    // the else branch only catches other action types.
                    SubscriptionsAction.SuccessClose,
                    is SubscriptionsAction.SaveReceipt -> {
                        // do nothing
                    }

                    SubscriptionsAction.RestoreSuccess -> {
                        restoredAlertShow()
                    }

                    is SubscriptionsAction.OpenWeViewPaywall -> {
                        // This paywall call passes true for the web-update flag, regardless of the
                        // view model's isNeedWebUpdate.
                        startPaywall(true, it.productId)
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the activity returns from the stopped state, for example after the
        // lesson, sign-in or paywall screens close. This gives the view model a chance to refresh
        // its data.
        viewModel.restart()
    }
}
