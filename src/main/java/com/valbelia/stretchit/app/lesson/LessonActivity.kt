/*
 * Shows one lesson and routes the user into its class. The lesson and an optional event or event
 * id come from the launching intent and are handed to a Koin-injected LessonViewModel. Compose
 * renders LessonScreen from the view model's state, and one-off effects are handled while the
 * activity is started. Opening a class goes through sign-in, then subscription, then the warning
 * or class screen, and both result launchers report back to the same view model. The activity
 * finishes on a Close effect or when the host back stack emits after its first value.
 */
package com.valbelia.stretchit.app.lesson

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.before_class.BeforeClassWarningActivity
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.app.track_calories.TrackCaloriesDialog
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LessonActivity: FragmentActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read by lesson and viewModel below. The
         * event and eventId extras are added only when they are non-null.
         */
        fun start(lesson: Lesson, context: Context, event: ScheduledEvent? = null, eventId: Int? = null) {
            context.startActivity(Intent(context, LessonActivity::class.java).apply {
                putExtra("lesson", lesson)
                event?.let { putExtra("event", it) }
                eventId?.let { putExtra("eventId", it) }
            })
        }
    }

    /**
     * The "lesson" extra is required: if it is missing or is not a Lesson, the first access throws
     * a NullPointerException.
     */
    private val lesson: Lesson by lazy {
        // API 33 adds a typed getParcelableExtra
        val lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("lesson", Lesson::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("lesson") as? Lesson
        }
        lesson!!
    }

    /**
     * Chooses one EventParameter, in this order: Event, then EventId, then None. With an event and
     * eventId 7 the result is Event. With only eventId 7 it is EventId(7). With neither,
     * getIntExtra returns the -1 default, which is treated as "no id" and gives None.
     */
    private val viewModel: LessonViewModel by viewModel {
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("event", ScheduledEvent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("event") as? ScheduledEvent
        }
        parametersOf(
            lesson,
            listOf(
                event?.let {
                    EventParameter.Event(it)
                },
                intent.getIntExtra("eventId", -1).let { eventId ->
                    eventId.takeIf { it != -1 }?.let { EventParameter.EventId(it) }
                }
            ).filterNotNull().firstOrNull() ?: EventParameter.None
        )
    }

    /**
     * The result is compared with this lesson's id, so the class opens only when the subscription
     * flow reports this lesson.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) {
        if (it == lesson.id) {
            viewModel.event(LessonContract.Event.OpenClass)
        }
    }

    /**
     * After a sign-in for this lesson, access is checked again. The subscription flow is shown
     * only if the signed-in user still cannot open the class.
     */
    private val signAction = registerForActivityResult(AuthorizationContract()) {
        if (it == lesson.id) {
            if (viewModel.isCanOpen()) {
                viewModel.event(LessonContract.Event.OpenClass)
            } else {
                subsAction.launch(SubscribeInput(viewModel.isNeedWeb(), lesson.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val state by viewModel.state.collectAsState()
            LessonScreen(state, viewModel::event)
        }

        // drop(1) skips the back stack's first emission, so only a later change finishes this
        // activity. The collection is tied to lifecycleScope.
        hostBackStack.drop(1).onEach {
            finish()
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Effects are collected only between onStart and onStop, and collection restarts on
            // each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is LessonContract.Effect.OpenLesson -> {
                            openClass(it.lesson, it.event, it.isLogged, it.isCanOpen, it.isShowedWarnings, it.isNeedWebSubscription)
                        }
                        LessonContract.Effect.ShowFreeSpaceDialog -> {
                            getAlertDialogBuilder()
                                .setTitle(R.string.free_lesson)
                                .setMessage(R.string.free_lesson_text)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                }.show()
                        }
                        LessonContract.Effect.ShowTrackCaloriesDialog -> {
                            TrackCaloriesDialog().show(supportFragmentManager, null)
                        }
                        is LessonContract.Effect.ShowError -> {
                            showErrorMessage(it.error)
                        }
                        LessonContract.Effect.Close -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sent on every resume, including a return from the sign-in, subscription, warning or class
     * screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.event(LessonContract.Event.Resumed)
    }

    private fun openClass(
        lesson: Lesson,
        event: ScheduledEvent?,
        isLogged: Boolean,
        isCanOpen: Boolean,
        isShowedWarnings: Boolean,
        isNeedWebSubscription: Boolean
    ) {
        // The checks run in a fixed order: not logged in leads to sign-in, logged in without
        // access leads to subscription, and only a user who passes both reaches a class screen.
        if (!isLogged) {
            signAction.launch(SignConfig(false, false, false, lesson.id))
        } else if (!isCanOpen) {
            subsAction.launch(SubscribeInput(isNeedWebSubscription, lesson.id))
        } else {
            // Users who have not yet seen the warnings go to BeforeClassWarningActivity first. The
            // extras below use the same "lesson" and "event" keys as this activity's own intent.
            val toClass = if (!isShowedWarnings) BeforeClassWarningActivity::class.java
                else ClassActivity::class.java
            startActivity(
                Intent(
                    this,
                    toClass
                ).apply {
                    putExtra("lesson", lesson)
                    event?.let { putExtra("event", it) }
                }
            )
        }
    }

}
