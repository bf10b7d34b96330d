/*
 * Runs the help-me questionnaire as a single activity whose screens are simple-stack keys, shown
 * as fragments in R.id.container. Each screen calls back through the HelpMeNavigation methods.
 * Each method writes the answer into the shared HelpMeChooseClassStore and pushes the next key, so
 * the store fills in step by step as the history grows. The regimen answer chooses the route: a
 * class ends after focus or flexibility by asking the view model for a recommendation, while a
 * program goes on through days, intensity, durations, trainers and reminders to a generation
 * animation. The view model answers through its command flow, which this activity collects to open
 * a lesson, a program or an error message.
 */
package com.valbelia.stretchit.app.help_me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramAnimationKey
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.dataset.HelpMeCommand
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.help_me.free_classes.OnBoardingFreeClassesKey
import com.valbelia.stretchit.app.help_me.pick_class_duration.PickClassDurationKey
import com.valbelia.stretchit.app.help_me.pick_days_count.PickDaysCountKey
import com.valbelia.stretchit.app.help_me.pick_days_per_week.PickDaysPerWeekKey
import com.valbelia.stretchit.app.help_me.pick_reminders.PickRemindersKey
import com.valbelia.stretchit.app.help_me.pick_trainers.PickTrainersKey
import com.valbelia.stretchit.app.help_me.start_trial.StartTrialClassesKey
import com.valbelia.stretchit.app.help_me.subscripe.OnBoardingSubscribeKey
import com.valbelia.stretchit.app.help_me.views.SelectFamiliarKey
import com.valbelia.stretchit.app.help_me.views.SelectFlexibleKey
import com.valbelia.stretchit.app.help_me.views.SelectFocusKey
import com.valbelia.stretchit.app.help_me.views.SelectGoalKey
import com.valbelia.stretchit.app.help_me.views.SelectRegimenKey
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.navigation.BaseKey
import com.valbelia.stretchit.core_lib.navigation.FragmentStateChanger
import com.valbelia.stretchit.databinding.ActivityOnBoardingBinding
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.utils.OneSignalTag
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.backstack
import com.valbelia.stretchit.utils.sendEvent
import java.util.Date
import java.util.LinkedList
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class HelpMeActivity : ViewBindingActivity<ActivityOnBoardingBinding>(), HelpMeNavigation, StateChanger {
    private val viewModel: HelpMeViewModel by inject()
    private val store = HelpMeChooseClassStore()
    private lateinit var fragmentStateChanger: FragmentStateChanger
    /**
     * Once set to true, every onRestart resets the history to a first screen. Only the open-class
     * and open-program commands set it back to false.
     */
    var isCanReplaceHistoryInRestart = false
    /**
     * Holds the simple class name of the DeepLink subtype passed by start(), or null when there
     * was none. Navigation away and restarts clear it.
     */
    private var route: String? = null

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The activity closes when backstack.goBack() returns false.
            if (!backstack.goBack()) finish()
        }
    }

    /**
     * Chooses the first question and, as a side effect, presets store.regimen when the entry point
     * already implies it. The skip extra or a HelpMeProgram route presets the program regimen and
     * starts at the goal. A HelpMeClass route presets take_class and also starts at the goal.
     * Otherwise no regimen is set, and the user is asked for one.
     */
    private fun getInitQuizeHelpMeFragment(): BaseKey {
        return if (intent.getBooleanExtra(KEY_SKIP_CLASS_PROGRAM_SCREEN, false) || route == DeepLink.HelpMeProgram::class.java.simpleName) {
            store.regimen = R.string.i_want_program_of_class
            SelectGoalKey()
        } else {
            if (route == DeepLink.HelpMeClass::class.java.simpleName) {
                store.regimen = R.string.take_class
                SelectGoalKey()
            } else {
                SelectRegimenKey()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Saved fragments are not restored: the question screens and sheets take constructor
        // arguments and cannot be rebuilt, and the answers are not kept, so the questions start
        // again from the first.
        super.onCreate(null)
        // At this point the local navigator below is not yet declared, so this assigns the
        // companion field that screens use to reach the activity. onDestroy sets it back to null.
        navigator = this
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        route = intent.getStringExtra("route")

        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, R.id.container)
        val navigator = Navigator.configure()
        navigator.setStateChanger(this)
        // When the view model says the trial must be shown, the subscribe screen comes first and
        // the questions are not shown.
        val initialKey = (if (viewModel.isHeedShowTrial()) OnBoardingSubscribeKey() else getInitQuizeHelpMeFragment())

        // initial history holds only the first key
        val historyKeys = LinkedList<Any>()
        historyKeys.add(initialKey)
        navigator.install(this, binding.container, History.from(historyKeys))

        // lifecycleScope is cancelled when the activity is destroyed, so commands are handled only
        // while it exists.
        viewModel.command.onEach {
            when(it) {
                is HelpMeCommand.OpenClass -> {
                    // Clearing the flag and the route means that returning from the opened screen
                    // does not reset the questionnaire in onRestart.
                    isCanReplaceHistoryInRestart = false
                    route = null
                    LessonActivity.start(it.lesson, this, null)
                }
                is HelpMeCommand.OpenProgram -> {
                    isCanReplaceHistoryInRestart = false
                    route = null
                    // A program the user has already joined opens its joined view. Any other
                    // program opens the challenge screen with the recommended complexity.
                    val joinedChallengeWrapper = viewModel.userProgramsRepository.getAll().find { p -> it.program.id == p.program.id }
                    if(joinedChallengeWrapper == null) {
                        ChallengeActivity.start(this, it.program, it.recommendedComplexity)
                    } else {
                        JoinedChallengeActivity.start(this, joinedChallengeWrapper)
                    }
                }
                is HelpMeCommand.ShowError -> {
                    showErrorMessage(it.error)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        navigator = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Pushes a key on top of the current history as a forward change. For example,
     * [SelectRegimenKey, SelectGoalKey] becomes [SelectRegimenKey, SelectGoalKey, SelectFocusKey],
     * so back returns to the goal question.
     */
    private fun openFragment(key: BaseKey) {
        val k = backstack.getHistory<Any>().toMutableList<Any>()
            .apply {
                add(key)
            }
        backstack.setHistory(k, StateChange.FORWARD)
    }

    /**
     * Swaps the whole history for the given keys, so back from the first of them closes the
     * activity.
     */
    private fun replaceHistory(backstack: Backstack, vararg keys: Any) {
        backstack.setHistory(keys.toList(), StateChange.REPLACE)
    }

    /**
     * Hands the collected answers to the view model, which replies through the command flow
     * collected in onCreate.
     */
    override fun finishWithShowRecommendation() {
        viewModel.getCommand(store)
    }

    override fun selectRegimen(res: Int) {
        store.regimen = res
        openFragment(SelectGoalKey())
    }

    override fun selectGoal(res: Int) {
        val goal = GoalsRes.getGoal(res)
        store.goal = goal
        User()
        OneSignalWrapper.addTag(OneSignalTag.goals, getString(res))

        // The analytics event is named by the answer's display string and is sent only when that
        // lookup returns.
        val eventName = try {
            getString(res)
        } catch (e: Exception) {
            null
        }
        if (eventName != null) {
            sendEvent(eventName)
        }

        // The focus screen receives from the store whether to show its button.
        openFragment(SelectFocusKey(store.isShowButtonForFocus()))
    }

    override fun selectFocus(res: Int) {
        store.focus = res

        OneSignalWrapper.addTag(OneSignalTag.sub_goals, getString(res))
        val eventName = try {
            getString(res)
        } catch (e: Exception) {
            null
        }
        if (eventName != null) {
            sendEvent(eventName)
        }

        // The view model is told about the goal before the levels of store.programId are read, and
        // that program id depends on the focus just stored.
        viewModel.goalPicked(store)

        // A missing level map counts as empty, so it takes the fewer-than-two branch. For example,
        // a class regimen with one level goes straight to the recommendation, while any regimen
        // with three levels asks how familiar the user is.
        val programLevels = viewModel.getProgramLevels(store.programId) ?: emptyMap()
        when (store.regimen) {
            R.string.take_class -> {
                if (programLevels.size < 2) {
                    finishWithShowRecommendation()
                } else {
                    openFragment(SelectFamiliarKey())
                }
            }
            else -> {
                if (programLevels.size < 2) {
                    openFragment(PickDaysCountKey())
                } else {
                    openFragment(SelectFamiliarKey())
                }
            }
        }
    }

    override fun selectFamiliar(res: Int) {
        store.familiar = res
        OneSignalWrapper.addTag(OneSignalTag.experience, getString(res))
        openFragment(SelectFlexibleKey())
    }

    override fun selectFlexible(res: Int) {
        store.flexible = res
        OneSignalWrapper.addTag(OneSignalTag.level, getString(res))
        // Only the class regimen ends here. Programs continue to the scheduling questions.
        if (store.regimen == R.string.take_class) {
            finishWithShowRecommendation()
            return
        }
        openFragment(PickDaysCountKey())
    }

    override fun pickDaysCount(count: Int) {
        store.daysCount = count
        openFragment(PickDaysPerWeekKey())
    }

    /**
     * Each screen of choices is skipped when only one option list is offered, and that list is
     * stored as the answer. For example, one duration list and two trainer lists store the
     * durations and open the trainer picker. Empty lists leave the stored value null.
     */
    override fun pickIntensity(
        count: Int,
        availableDurations: List<List<Duration>>,
        availableTrainers: List<List<Trainer>>,
    ) {
        store.classesPerWeek = count
        if (availableDurations.size > 1) {
            openFragment(PickClassDurationKey(availableDurations))
        } else {
            if (availableTrainers.size > 1) {
                store.durations = availableDurations.firstOrNull()?.toSet()
                openFragment(PickTrainersKey(availableTrainers))
            } else {
                store.durations = availableDurations.firstOrNull()?.toSet()
                store.trainers = availableTrainers.firstOrNull()?.toSet()
                openFragment(PickRemindersKey())
            }
        }
    }

    override fun pickDurations(durations: Set<Duration>, availableTrainers: List<List<Trainer>>) {
        store.durations = durations
        if (availableTrainers.size > 1) {
            openFragment(PickTrainersKey(availableTrainers))
        } else {
            store.trainers = availableTrainers.firstOrNull()?.toSet()
            openFragment(PickRemindersKey())
        }
    }

    override fun pickTrainers(trainers: Set<Trainer>) {
        store.trainers = trainers
        openFragment(PickRemindersKey())
    }

    /**
     * The answers are complete here; the animation screen reports the generated program back
     * through animationEnded.
     */
    override fun setReminders(notify: Boolean, value: Date) {
        store.isNotify = notify
        store.reminderTime = value
        openFragment(GenerateProgramAnimationKey())
    }

    /**
     * A null result leaves the activity on the animation screen.
     */
    override fun animationEnded(joinedChallenge: JoinedChallengeWrapper?) {
        if (joinedChallenge != null) {
            JoinedChallengeActivity.start(this, joinedChallenge)
            finish()
        }
    }

    /**
     * goTo pushes the key, or returns to it if it is already in the history.
     */
    override fun to7dayTrial() {
        backstack.goTo(StartTrialClassesKey())
    }

    /**
     * On a deep-link entry, the regimen and route are cleared before the first key is chosen, so
     * only the skip extra still applies. A user without access is sent to the subscribe screen
     * instead.
     */
    override fun toTarget() {
        if (route != null) {
            store.regimen = null
            this.route = null
            replaceHistory(
                backstack,
                if (viewModel.state.user?.isHasAccess == true) getInitQuizeHelpMeFragment() else OnBoardingSubscribeKey()
            )
        } else {
            replaceHistory(
                backstack,
                getInitQuizeHelpMeFragment()
            )
        }
    }

    override fun isProgramConnected(id: Int): String? {
        // The focus screens pass the focus answer; its program is the one the store would pick.
        return viewModel.isProgramConnected(store.copy(focus = id).programId, store)
    }

    override fun skip() {
        finish()
    }

    /**
     * Goes through the same callback as the system back button, so the activity finishes at the
     * first screen.
     */
    override fun back() {
        onBackPressedCallback.handleOnBackPressed()
    }

    /**
     * A pending route means the user left from a deep-link entry, so the questionnaire is reset
     * from the top with its regimen cleared. After joining a challenge, the flag is reset and the
     * activity finishes.
     */
    override fun onRestart() {
        super.onRestart()
        if (route != null) {
            isCanReplaceHistoryInRestart = true
            store.regimen = null
        }
        route = null
        if (ChallengeActivity.isChallengeJoined) {
            ChallengeActivity.isChallengeJoined = false
            finish()
        }
        if (isCanReplaceHistoryInRestart)
            replaceHistory(
                backstack,
                if (viewModel.isHeedShowTrial()) OnBoardingSubscribeKey() else getInitQuizeHelpMeFragment()
            )
    }

    /**
     * Clears the stored answer named by param before stepping back, so a revisited question starts
     * without its earlier answer.
     */
    override fun previousStep(param: RemoveParam) {
        store.clearParam(param)
        if (!backstack.goBack()) finish()
    }

    override fun goToFreeClasses() {
        backstack.goTo(OnBoardingFreeClassesKey())
    }

    override fun close() {
        finish()
    }

    override val activity: AppCompatActivity
        get() = this

    override val storeData: HelpMeChooseClassStore
        get() = store

    /**
     * Returns null when no loaded program matches the id derived from the current answers.
     */
    override val program: Challenge?
        get() = viewModel.programs.find { it.id == store.programId }

    /**
     * Returns null until a goal is picked.
     */
    override val goal: Int?
        get() = store.goal?.resId

    override fun makeBinding(inflater: LayoutInflater): ActivityOnBoardingBinding {
        return ActivityOnBoardingBinding.inflate(inflater)
    }

    /**
     * Called by the simple-stack navigator for every history change. The callback must be
     * completed on every path, or later changes are not delivered.
     */
    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        // skip the transition when the top key does not change
        val newTopKey = stateChange.getNewKeys<Any>().last()
        val previousTopKey = stateChange.getPreviousKeys<Any>().lastOrNull()
        // Keys are compared with equals.
        if (newTopKey == previousTopKey) {
            completionCallback.stateChangeComplete()
            return
        }
        fragmentStateChanger.handleStateChange(stateChange)
        completionCallback.stateChangeComplete()
    }


    companion object {
        private const val KEY_SKIP_CLASS_PROGRAM_SCREEN = "skipClassProgramScreen"
        /**
         * Points to the live activity between onCreate and onDestroy, and is null otherwise.
         */
        var navigator: HelpMeNavigation? = null

        /**
         * link has no default and must be passed, even when it is null. Only its class's simple
         * name is sent, as the route extra read in onCreate.
         */
        fun start(context: Context, skipClassProgramScreen: Boolean = false, link: DeepLink?) {
            val intent = Intent(context, HelpMeActivity::class.java)
            intent.putExtra(KEY_SKIP_CLASS_PROGRAM_SCREEN, skipClassProgramScreen)
            if (link != null) {
                intent.putExtra("route", link::class.java.simpleName)
            }
            context.startActivity(intent)
        }
    }
}
