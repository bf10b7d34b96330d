/*
 * Runs the onboarding flow as one activity whose screens are Simple-Stack keys, drawn as fragments
 * into the container by FragmentStateChanger. Screens call back through OnBoardingNavigation, and
 * each callback stores the user's choice (level, target, goal type, package, lesson, challenge) in
 * fields and pushes the next key. onCreate picks the first key from the launch extra and the view
 * model's trial checks, and onRestart makes the same choice again and replaces the whole history
 * with it. Back walks the stack. At the root it finishes the activity, and it logs out first when
 * the trial check holds.
 */
package com.valbelia.stretchit.app.on_boarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.on_boarding.cograts.OnBoardingCongratsKey
import com.valbelia.stretchit.app.on_boarding.dataset.GoalType
import com.valbelia.stretchit.app.on_boarding.dataset.MainTarget
import com.valbelia.stretchit.app.on_boarding.free_classes.OnBoardingFreeClassesKey
import com.valbelia.stretchit.app.on_boarding.goals.OnBoardingGoalsKey
import com.valbelia.stretchit.app.on_boarding.level.OnBoardingLevelKey
import com.valbelia.stretchit.app.on_boarding.main_target.MainTargetKey
import com.valbelia.stretchit.app.on_boarding.motivation.OnBoardingMotivationKey
import com.valbelia.stretchit.app.on_boarding.start_trial.StartTrialClassesKey
import com.valbelia.stretchit.app.on_boarding.subscripe.OnBoardingSubscribeKey
import com.valbelia.stretchit.app.on_boarding.track_calories.OnBoardingTrackCaloriesKey
import com.valbelia.stretchit.app.on_boarding.track_your_calories.OnBoardingTrackYourCaloriesKey
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.core_lib.app.RxViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.navigation.FragmentStateChanger
import com.valbelia.stretchit.databinding.ActivityOnBoardingBinding
import com.valbelia.stretchit.utils.backstack
import com.valbelia.stretchit.utils.replaceHistory
import com.valbelia.stretchit.utils.showError
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class OnBoardingActivity : RxViewBindingActivity<ActivityOnBoardingBinding>(),
    StateChanger, OnBoardingNavigation {

    /**
     * Injected lazily through Koin; its state supplies the user for tryChallenge and the flags
     * that pick the first screen.
     */
    private val viewModel by inject<OnBoardingViewModel>()
    /**
     * Must be assigned before the navigator is installed, because handleStateChange hands every
     * change to it.
     */
    private lateinit var fragmentStateChanger: FragmentStateChanger

    var level: String? = null
    var goal: MainTarget? = null
    var goalType: GoalType? = null
    var pack: Package? = null
    private var motivation = 0
    private var lesson: Lesson? = null
    private var challenge: Challenge? = null
    /**
     * Stays -1 until selectAvailability stores the chosen value.
     */
    private var availability = -1
    var isFromHelpMeChooseTheClass = false

    // Toggled on every try request so that only every other one navigates
    private var navigateKostil: Boolean = false
    /**
     * Set true only when the first key is the subscribe screen, and reset to false by most
     * callbacks.
     */
    private var isSubScreen: Boolean = false

    override fun makeBinding(inflater: LayoutInflater): ActivityOnBoardingBinding {
        return ActivityOnBoardingBinding.inflate(inflater)
    }

    override fun back() {
        backstack.goBack()
    }

    /**
     * HEALTH skips the level picker by choosing "beginner" directly, which lands on the goals
     * screen. Every other target shows the level screen.
     */
    override fun selectGoal(goalType: MainTarget) {
        isSubScreen = false
        this.goal = goalType
        if (goalType == MainTarget.HEALTH) {
            selectLevel("beginner")
        } else {
            goToLevel()
        }
    }

    /**
     * The selectGoal overloads differ only by parameter type: a GoalType moves on to the
     * motivation screen.
     */
    override fun selectGoal(newGoalType: GoalType) {
        isSubScreen = false
        goalType = newGoalType
        backstack.goTo(OnBoardingMotivationKey())
    }

    override fun selectLevel(s: String) {
        isSubScreen = false
        level = s
        backstack.goTo(OnBoardingGoalsKey())
    }

    override fun selectGoal(goal: Package) {
        isSubScreen = false
        pack = goal
        backstack.goTo(OnBoardingMotivationKey())
    }

    /**
     * motivation records the last try entry point: 1 from tryClass, 2 from tryChallenge. At 0
     * nothing happens. Case 2 proceeds only once both lesson and challenge have been stored.
     */
    override fun proceedTry() {
        isSubScreen = false
        when (motivation) {
            1 -> lesson?.let { tryClassInternal(it) }
            2 -> {
                if (lesson != null && challenge != null) {
                    // The !! is needed because mutable properties cannot be smart-cast after the
                    // null checks.
                    tryChallengeInternal(lesson!!, challenge!!)
                }
            }
        }
    }

    override fun trackYourCalories() {
        isSubScreen = false
        backstack.goTo(OnBoardingTrackYourCaloriesKey())
    }

    /**
     * Shows the spinner while the view model loads a lesson, then hides it. A failure opens the
     * error dialog and a success opens the congrats screen with that lesson. The subscription is
     * added to the activity's disposeBag.
     */
    override fun neverStretchedBefore() {
        isSubScreen = false
        binding.loading.visibility = View.VISIBLE
        viewModel.neverStretchedBefore().subscribe { res ->
            binding.loading.visibility = View.GONE
            if (res.isFailure) {
                showError(this, res.error).subscribe()
            } else {
                backstack.goTo(OnBoardingCongratsKey(res.value!!))
            }
        }.addTo(disposeBag)
    }

    override fun to7dayTrial() {
        isSubScreen = false
        backstack.goTo(StartTrialClassesKey())
    }

    override fun toTarget() {
        isSubScreen = false
        backstack.goTo(MainTargetKey())
    }

    /**
     * Returns true unless the activity was launched from help-me-choose.
     */
    override fun isSkipLabel(): Boolean {
        isSubScreen = false
        return !isFromHelpMeChooseTheClass
    }

    override fun goToFreeClasses() {
        isSubScreen = false
        backstack.goTo(OnBoardingFreeClassesKey())
    }

    /**
     * Records motivation 1 and the lesson so that proceedTry can finish later. Only odd-numbered
     * calls push the track-calories screen: calls 1, 2 and 3 navigate, do nothing, then navigate.
     */
    override fun tryClass(lesson: Lesson) {
        isSubScreen = false
        motivation = 1
        this.lesson = lesson
        if (!navigateKostil) {
            navigateKostil = true
            backstack.goTo(OnBoardingTrackCaloriesKey())
        } else {
            navigateKostil = false
        }
    }

    override fun tryChallenge(lesson: Lesson, challenge: Challenge) {
        isSubScreen = false
        motivation = 2
        // With no user, motivation is already 2 but nothing is stored, so a later proceedTry does
        // nothing unless an earlier call stored both values.
        val user = viewModel.state.user ?: return
        // An empty user goes through the track-calories screen first. Any other user goes straight
        // to the congrats screen.
        if (user.isEmpty) {
            this.lesson = lesson
            this.challenge = challenge
            if (!navigateKostil) {
                navigateKostil = true
                backstack.goTo(OnBoardingTrackCaloriesKey())
            } else {
                navigateKostil = false
            }
        } else {
            tryChallengeInternal(lesson, challenge)
        }
    }

    private fun tryClassInternal(lesson: Lesson) {
        isSubScreen = false
        backstack.goTo(OnBoardingCongratsKey(lesson))
    }

    /**
     * Keeps the pair so that a later proceedTry with motivation 2 can reach the same congrats
     * screen.
     */
    private fun tryChallengeInternal(lesson: Lesson, challenge: Challenge) {
        isSubScreen = false
        this.lesson = lesson
        this.challenge = challenge
        backstack.goTo(OnBoardingCongratsKey(lesson, challenge))
    }

    override fun selectAvailability(i: Int) {
        isSubScreen = false
        availability = i
        backstack.goTo(OnBoardingTrackCaloriesKey())
    }

    /**
     * Opens LessonActivity on top of this one. The lesson travels under the "lesson" extra, so
     * Lesson must be Parcelable or Serializable.
     */
    override fun goToLesson(lesson: Lesson) {
        startActivity(Intent(this, LessonActivity::class.java).apply {
            putExtra("lesson", lesson)
        })
    }

    override fun close() {
        finish()
    }

    override fun goToLevel() {
        isSubScreen = false
        backstack.goTo(OnBoardingLevelKey())
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads.
         */
        fun start(context: Context, isFromHelpMeChooseTheClass: Boolean) {
            context.startActivity(Intent(context, OnBoardingActivity::class.java).apply {
                putExtra("isFromHelpMeChooseTheClass", isFromHelpMeChooseTheClass)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        isFromHelpMeChooseTheClass = intent.getBooleanExtra("isFromHelpMeChooseTheClass", false)

        // The container id comes from com.valbelia.R, not from this module's R used for the
        // layout.
        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, com.valbelia.R.id.container)
        // Example: launched from help-me-choose with an inactive trial, the flow starts on the
        // subscribe screen and isSubScreen becomes true. Launched normally with an inactive trial,
        // it starts on StartTrialClassesKey. In every other case it starts on MainTargetKey.
        Navigator.configure().setStateChanger(this).install(this, binding.container,
            History.single(if (isFromHelpMeChooseTheClass) {
                if (viewModel.isHeedShowTrial()) {
                    isSubScreen = true
                    OnBoardingSubscribeKey()
                } else {
                    MainTargetKey()
                }
            } else {
                if (viewModel.isNeedOpenTrialOnboarding()) StartTrialClassesKey() else MainTargetKey()
            }))
        // Opens the subscribe popup on top when the launch was not from help-me-choose and the
        // trial is completed without active access.
        if (!isFromHelpMeChooseTheClass && viewModel.isNeedShowSubsPopup()) {
            startActivity(Intent(this, SubscribeActivity::class.java))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from LessonActivity or SubscribeActivity rebuilds the flow from its first
        // screen, so the current position in the stack is lost. The stored selection fields keep
        // their values.
        backstack.replaceHistory(if (isFromHelpMeChooseTheClass) {
            if (viewModel.isHeedShowTrial()) {
                isSubScreen = true
                OnBoardingSubscribeKey()
            } else {
                MainTargetKey()
            }
        } else {
            if (viewModel.isNeedOpenTrialOnboarding()) StartTrialClassesKey() else MainTargetKey()
        })
    }

    override fun onBackPressed() {
        isSubScreen = false
        // goBack returns false when only one key is left in the history.
        val goBack = backstack.goBack()
        // At the root, the view model logs out first if the trial check holds, then the activity
        // finishes.
        if (!goBack && viewModel.isHeedShowTrial()) {
            viewModel.logout()
            finish()
        } else if (!goBack) {
            finish()
        }
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        // Drawing is skipped when the top key is unchanged. The callback must still be completed,
        // or the backstack would keep waiting for this change.
        if (stateChange.isTopNewKeyEqualToPrevious) {
            completionCallback.stateChangeComplete()
            return
        }
        fragmentStateChanger.handleStateChange(stateChange)
        completionCallback.stateChangeComplete()
    }
}
