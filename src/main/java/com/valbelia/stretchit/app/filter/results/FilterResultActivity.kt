/*
 * Shows a list of lessons and programs chosen by a filter, drawn in Compose, with a view model
 * built from the extras that the companion's start helper writes. The screen sends user events to
 * the view model. While the activity is started, it collects the view model's one-shot effects and
 * turns them into navigation: sign-in or subscription flows, lesson and program screens, a
 * scheduling dialog, an offline dialog, or a new filter choice. Results from the sign-in,
 * subscription and filter launchers go back to the view model as events, so the chosen item opens
 * after the user signs in or subscribes. On restart the activity informs the view model, clears
 * the host back stack, and closes itself if the shared back flag is set.
 */
package com.valbelia.stretchit.app.filter.results

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.global.GlobalFilterLaunchContract
import com.valbelia.stretchit.app.filter.global.GlobalFilterResultInput
import com.valbelia.stretchit.app.filter.results.FilterResultContract.Effect
import com.valbelia.stretchit.app.filter.results.FilterResultContract.Event
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.offline.offlineDialog
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.log
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

class FilterResultActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read in the view model initializer. The
         * filter type is sent as its ordinal and turned back into a type with FilterType.from.
         */
        fun start(
            context: Context,
            filter: FilterType,
            resultIds: Set<Int>,
            isFromSearch: Boolean,
            filtersCount: Int,
            filterConfig: FilterConfig? = null
        ) {
            val intent = Intent(context, FilterResultActivity::class.java).apply {
                putExtra("filterType", filter.ordinal)
                // Intents carry integer lists, not sets, so the ids are copied into an ArrayList;
                // the reader rebuilds a set with toSet.
                putIntegerArrayListExtra("result", ArrayList(resultIds))
                putExtra("isFromSearch", isFromSearch)
                putExtra("filtersCount", filtersCount)
                filterConfig?.let {
                    putExtra("filter", filterConfig)
                }
            }
            context.startActivity(intent)
        }

        /**
         * This flag lives in the companion, so all instances share it. onRestart reads it, resets
         * it to false and finishes the activity when it was true.
         */
        var isClickedBack = false
    }

    // View model parameters are read from the launching intent
    private val viewModel: FilterResultViewModel by viewModel {
        // If the extra is missing, ordinal 0 is used.
        val type = FilterType.from(intent.getIntExtra("filterType", 0))
        val resultIds = intent.getIntegerArrayListExtra("result")?.toSet() ?: emptySet()
        val isFromSearch = intent.getBooleanExtra("isFromSearch", false)
        val filterCount = intent.getIntExtra("filtersCount", 0)

        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast, which yields null for a value of the wrong type.
        val filterConfig: FilterConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("filter", FilterConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("filter") as? FilterConfig
        }

        // A missing config falls back to a default FilterConfig(), so the view model never gets
        // null. The argument order must match the parameters the view model's definition expects.
        parametersOf(type, resultIds, isFromSearch, filterCount, filterConfig ?: FilterConfig())
    }

    /**
     * All launchers are registered as fields, during construction, as the Activity Result API
     * requires. A null result means nothing came back, so no event is sent; otherwise the returned
     * id reopens the class or program.
     */
    private val subsClassAction = registerForActivityResult(SubscriptionContract()) {
        it?.let {
            viewModel.event(Event.OpenClassById(it))
        }
    }

    private val subsProgramAction = registerForActivityResult(SubscriptionContract()) {
        it?.let {
            viewModel.event(Event.OpenProgramById(it))
        }
    }

    private val signClassAction = registerForActivityResult(AuthorizationContract()) {
        it?.let {
            viewModel.event(Event.OpenClassById(it))
        }
    }

    private val signProgramAction = registerForActivityResult(AuthorizationContract()) {
        it?.let {
            viewModel.event(Event.OpenProgramById(it))
        }
    }

    private val selectFilterLauncher = registerForActivityResult(GlobalFilterLaunchContract()) {
        it?.let {
            viewModel.event(Event.ReselectFilter(it))
        }
    }

    /**
     * Back from this callback closes the activity with RESULT_CANCELED, the same result that
     * Effect.Close sets.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.state.collectAsState()
            FilterResultScreen(
                state = state,
                event = viewModel::event
            )
        }

        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED. Collection stops
            // when the activity stops, for example behind another activity, and starts again when
            // it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    handleEffect(it)
                }
            }
        }
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            Effect.Close -> {
                setResult(RESULT_CANCELED)
                finish()
            }

            is Effect.OpenLesson -> {
                // Login is checked first, then access. For example, a logged-in user without
                // access who opens a free lesson goes straight to LessonActivity. A paid lesson
                // starts the subscription flow with the lesson id, and that id comes back to
                // reopen the lesson.
                when {
                    !viewModel.isLogged -> signClassAction.launch(
                        SignConfig(false, false, false, effect.lesson.id)
                    )

                    !viewModel.isHasAccess -> {
                        if (effect.lesson.isFree()) {
                            log("test 111")
                            LessonActivity.start(effect.lesson, this, null)
                        } else {
                            subsClassAction.launch(
                                SubscribeInput(viewModel.isNeedWebUpdate, effect.lesson.id, null)
                            )
                        }
                    }

                    else -> {
                        log("test 111")
                        LessonActivity.start(effect.lesson, this, null)
                    }
                }
            }

            is Effect.OpenProgram -> {
                when {
                    !viewModel.isLogged -> signProgramAction.launch(
                        SignConfig(false, false, false, effect.program.id)
                    )

                    // A joined program opens even without subscription access, and always in
                    // JoinedChallengeActivity. Otherwise ChallengeActivity opens.
                    viewModel.isHasAccess || effect.program.is_joined -> {
                        if (effect.program.is_joined) {
                            JoinedChallengeActivity.start(this, effect.program.id)
                        } else {
                            ChallengeActivity.start(this, effect.program)
                        }
                    }

                    else -> {
                        subsProgramAction.launch(
                            SubscribeInput(viewModel.isNeedWebUpdate, effect.program.id, null)
                        )
                    }
                }
            }

            is Effect.ShowError -> {
                showErrorMessage(effect.error)
            }

            is Effect.ScheduleLesson -> {
                ScheduleLessonDialog.newInstance(effect.lesson).show(supportFragmentManager, null)
            }

            is Effect.OpenFilter -> {
                selectFilterLauncher.launch(
                    GlobalFilterResultInput(effect.lessonsIds, effect.programsIds, effect.filter)
                )
            }

            Effect.ShowOfflineMessage -> {
                offlineDialog(true).show(supportFragmentManager, null)
            }
        }
        // After every effect the callback is removed and added again, which makes it the most
        // recently added one, and the dispatcher tries that one first. The callback is not added
        // in onCreate, so until the first effect the default back handling applies.
        onBackPressedCallback.remove()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.onRestart()
        // Clears the shared host back stack value each time this activity comes back to the
        // foreground.
        hostBackStack.value = null

        if (isClickedBack) {
            isClickedBack = false
            finish()
        }
    }
}
