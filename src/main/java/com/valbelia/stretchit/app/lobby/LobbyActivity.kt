/*
 * Runs the pre-login lobby as one activity whose screens are fragments driven by a Simple-Stack
 * backstack. onCreate picks a starting history from flags in State and installs the Navigator with
 * this activity as the StateChanger. The LobbyNavigation methods then edit that backstack with
 * goTo, goBack or setHistory. Each resulting change reaches handleStateChange, which passes it to
 * FragmentStateChanger unless the top key stayed the same. nextStep chooses the next quiz screen
 * from progress flags in QuizeStore, and several methods leave the lobby by starting another
 * activity and finishing this one.
 */
package com.valbelia.stretchit.app.lobby

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingKey
import com.valbelia.stretchit.app.discount_offer.LtoActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.forgot_password.ForgotPasswordKey
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesKey
import com.valbelia.stretchit.app.lobby.how_trial_work.HowTrialWorkKey
import com.valbelia.stretchit.app.lobby.login.LoginKey
import com.valbelia.stretchit.app.lobby.quize.GenerateAnimationKey
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.lobby.quize.start_trial.QuizeStartTrialFragmentKey
import com.valbelia.stretchit.app.lobby.registration.RegistrationKey
import com.valbelia.stretchit.app.lobby.try_class.TryClassKey
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.navigation.BaseKey
import com.valbelia.stretchit.core_lib.navigation.FragmentStateChanger
import com.valbelia.stretchit.databinding.ActivityLobbyBinding
import com.valbelia.stretchit.utils.backstack
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import org.koin.android.ext.android.inject
import java.util.LinkedList

class LobbyActivity : ViewBindingActivity<ActivityLobbyBinding>(), LobbyNavigation, StateChanger {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val viewModel: LobbyViewModel by inject()

    override fun makeBinding(inflater: LayoutInflater) = ActivityLobbyBinding.inflate(inflater)

    /**
     * Enabled from the start. goBack returns false when there is nothing left to pop, so back on
     * the root screen finishes the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!backstack.goBack())
                finish()
        }
    }
    /**
     * Assigned in onCreate before the Navigator is installed, because installing runs the first
     * state change through handleStateChange.
     */
    private lateinit var fragmentStateChanger: FragmentStateChanger

    /**
     * Ignores the result of goBack, so on the root screen nothing happens, unlike previousStep.
     */
    override fun back() {
        backstack.goBack()
    }

    override fun close() {
        finish()
    }

    override fun closeTrialPage() {
        // The discount timer is started before the offer screen is opened and this activity
        // closes.
        viewModel.setDiscountTimer()
        LtoActivity.start(this, false)
        finish()
    }

    /**
     * Replaces the top screen rather than pushing on top of it. For example, [TryClassKey,
     * RegistrationKey] becomes [TryClassKey, LoginKey], so pressing back from login skips
     * registration.
     */
    override fun dropToSignIn() {
        val backStack = backstack.getHistory<Any>().toMutableList()
        val newBackStack = backStack.dropLast(1)
        backstack.setHistory(newBackStack + LoginKey(), StateChange.FORWARD)
    }

    /**
     * Mirror of dropToSignIn: [TryClassKey, LoginKey] becomes [TryClassKey, RegistrationKey].
     */
    override fun dropToSignUp() {
        val backStack = backstack.getHistory<Any>().toMutableList()
        val newBackStack = backStack.dropLast(1)
        backstack.setHistory(newBackStack + RegistrationKey(), StateChange.FORWARD)
    }

    override fun forgotPassword(email: String) {
        backstack.goTo(ForgotPasswordKey(email))
    }

    override fun goToWantTrial() {
        backstack.goTo(ChatOnBoardingKey())
        // The event is sent after navigating. The view model limits it to the first time.
        viewModel.sendSkipPaywallEvent()
    }

    override fun goToFreeClasses() {
        backstack.goTo(FreeClassesKey())
    }

    override fun handleStateChange(
        stateChange: StateChange,
        completionCallback: StateChanger.Callback
    ) {
        val newKeys = stateChange.getNewKeys<Any>()
        // The top screen is the last key. On the initial install the previous history is empty, so
        // topPreviousKey is null and the change is never treated as the same.
        val topNewKey = newKeys[newKeys.size - 1]
        val previousKeys = stateChange.getPreviousKeys<Any>()
        val topPreviousKey =
            if (previousKeys.size > 0)
                previousKeys[previousKeys.size - 1]
            else null
        val isSame = topNewKey == topPreviousKey

        // Nothing to show when the top key did not change
        if (isSame) {
            // The callback must be completed even when skipping, or the backstack keeps waiting
            // and queues later changes.
            completionCallback.stateChangeComplete()
            return
        }

        fragmentStateChanger.handleStateChange(stateChange)
        completionCallback.stateChangeComplete()
    }

    override fun nextStep() {
        // Branches are checked in order, and the first match wins. With analyzAnimationShowed,
        // isHowTrialWorkShowed and isSkipPaywall all set, this call goes to login and sets
        // trialReceipt to an empty list, so the next call with isHowTrialWorkShowed still set
        // matches the first branch and opens registration.
        val key = when {
            QuizeStore.trialReceipt != null && QuizeStore.isHowTrialWorkShowed -> RegistrationKey()
            QuizeStore.trialHintShowed && QuizeStore.isHowTrialWorkShowed -> QuizeStartTrialFragmentKey()
            QuizeStore.analyzAnimationShowed && QuizeStore.isHowTrialWorkShowed -> {
                if (State.isSkipPaywall) {
                    QuizeStore.trialReceipt = listOf()
                    QuizeStore.trialHintShowed = true
                    LoginKey()
                } else QuizeStartTrialFragmentKey()
            }
            QuizeStore.isAnimationShowed -> {
                if (State.isSkipPaywall) {
                    QuizeStore.trialReceipt = listOf()
                    QuizeStore.trialHintShowed = true
                    LoginKey()
                }
                else HowTrialWorkKey()
            }
            QuizeStore.sleepLong != null -> GenerateAnimationKey()
            else -> return
        }
        backstack.goTo(key)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the edge-to-edge window setup is in place before the
        // activity is created.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val container = binding.container
        // Must be created before install below, since install sends the first history to
        // handleStateChange.
        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, R.id.container)
        val rootScreenKey = when {
            State.isNeedLoginAndOpenChallenge -> {
                History.of(TryClassKey(), LoginKey())
            }
            State.isSkipPaywall -> {
                // A logged-in user is sent to LoggedOnboardingActivity and this activity finishes.
                if (viewModel.dataServicing.isLogged()) {
                    LoggedOnboardingActivity.start(this)
                    finish()
                }
                History.of(TryClassKey(), ChatOnBoardingKey())
            }
            else -> {
                // History holding only the try-class screen
                val key = TryClassKey()
                // Builds a one-element history, equivalent to History.of(TryClassKey()).
                val keys = ArrayList<BaseKey>()
                keys.add(key)
                val linkedKeys = LinkedList<BaseKey>()
                for (item in keys) {
                    linkedKeys.add(item)
                }
                History.from(linkedKeys)
            }
        }

        val installer = Navigator.configure()
        installer.setStateChanger(this)
        // Attaches the backstack to this activity and container. The initial history is used only
        // when no saved state is restored.
        installer.install(this, container, rootScreenKey)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun previousStep() {
        // Reuses the back callback, so on the root screen this finishes the activity instead of
        // doing nothing.
        onBackPressedCallback.handleOnBackPressed()
    }

    override fun signIn() {
        backstack.goTo(LoginKey())
    }

    override fun signUp() {
        backstack.goTo(RegistrationKey())
    }

    override fun goToHome() {
        // goToHome opens HostActivity, while goToHost below opens BootstrapActivity.
        startActivity(Intent(this, HostActivity::class.java))
        finish()
    }

    override fun goToHost() {
        startActivity(Intent(this, BootstrapActivity::class.java))
        finish()
    }

}
