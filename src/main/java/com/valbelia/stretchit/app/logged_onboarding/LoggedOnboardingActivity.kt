/*
 * Hosts the post-login onboarding flow as a simple-stack fragment back stack. onCreate seeds the
 * history with one chat onboarding key, installs the navigator with this activity as state
 * changer, and starts collecting view model commands. Fragments navigate through the
 * LobbyNavigation methods, which push keys, go back or finish. nextStep reads QuizeStore flags to
 * pick the next screen, or asks the view model to open the recommended program, whose effect
 * replaces this activity with HostActivity.
 */
package com.valbelia.stretchit.app.logged_onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingKey
import com.valbelia.stretchit.app.discount_offer.LtoActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.how_trial_work.HowTrialWorkKey
import com.valbelia.stretchit.app.lobby.quize.GenerateAnimationKey
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.startActivityAndFinish
import com.valbelia.stretchit.core_lib.navigation.FragmentStateChanger
import com.valbelia.stretchit.databinding.ActivityLobbyBinding
import com.valbelia.stretchit.utils.backstack
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import java.util.LinkedList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class LoggedOnboardingActivity :
    ViewBindingActivity<ActivityLobbyBinding>(),
    LobbyNavigation,
    StateChanger
{

    companion object {
        /**
         * Shared by all instances; when set, the next onRestart of this activity clears it and
         * finishes the activity.
         */
        var isNeedClose: Boolean = false

        fun start(context: Context) {
            Intent(context, LoggedOnboardingActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    private val viewModel: LoggedOnboardingViewModel by inject()

    private lateinit var fragmentStateChanger: FragmentStateChanger

    // Enabled from the start, so every system back press goes to the simple-stack back stack
    // instead of the default activity handling.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backstack.goBack()
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityLobbyBinding {
        return ActivityLobbyBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Must exist before the navigator is installed, because install runs the first state
        // change through handleStateChange, which uses this changer.
        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, R.id.container)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The initial history holds a single ChatOnBoardingKey, the first screen shown.
        val keys = ArrayList<Any>()
        keys.add(ChatOnBoardingKey())
        val historyKeys = LinkedList<Any>()
        for (key in keys) {
            historyKeys.add(key)
        }

        val builder = Navigator.configure()
        builder.setStateChanger(this)
        builder.install(
            this,
            binding.container,
            History.from(historyKeys)
        )

        // Collected in lifecycleScope, so commands arrive only while the activity lives;
        // OpenProgram starts HostActivity and finishes this one.
        viewModel.command.onEach { effect ->
            when (effect) {
                is LoggedOnboardingEffect.Error -> showErrorMessage(effect.error)
                is LoggedOnboardingEffect.OpenProgram -> {
                    startActivityAndFinish(HostActivity::class.java)
                }
            }
        }.launchIn(lifecycleScope)

    }

    override fun onRestart() {
        super.onRestart()
        if (isNeedClose) {
            isNeedClose = false
            finish()
        }
    }

    override fun handleStateChange(
        stateChange: StateChange,
        completionCallback: StateChanger.Callback
    ) {
        // Nothing to change when the top key stays the same
        val keyName = stateChange.getNewKeys<Any>()[stateChange.getNewKeys<Any>().size - 1]
        // On the first state change after install there are no previous keys, so this is null and
        // the initial key is rendered.
        val prevName = stateChange.getPreviousKeys<Any>().lastOrNull()
        if (keyName == prevName) {
            completionCallback.stateChangeComplete()
            return
        }

        fragmentStateChanger.handleStateChange(stateChange)
        // Must be signalled on both paths; simple-stack holds further navigation until the current
        // change completes.
        completionCallback.stateChangeComplete()
    }

    // goToHome, goToHost and close each just finish this activity.
    override fun goToHome() {
        finish()
    }

    override fun goToHost() {
        finish()
    }

    override fun close() {
        finish()
    }

    override fun back() {
        backstack.goBack()
    }

    override fun dropToSignIn(){}
    override fun dropToSignUp(){}
    override fun forgotPassword(email: String){}
    override fun signIn(){}
    override fun signUp(){}
    override fun goToWantTrial() {
        backstack.goTo(ChatOnBoardingKey())
    }

    override fun goToFreeClasses() {
        backstack.goTo(FreeClassesOnboardingFragmentKey())
    }

    override fun nextStep() {
        // Branches are checked top to bottom. Example: trialReceipt null, trialHintShowed false,
        // analyzAnimationShowed and isHowTrialWorkShowed true, isSkipPaywall false gives
        // SubscribeFragmentKey. A return inside a branch leaves nextStep without pushing a key.
        val step = when {
            QuizeStore.trialReceipt != null && QuizeStore.isHowTrialWorkShowed -> {
                viewModel.openRecommended()
                return
            }
            QuizeStore.trialHintShowed && QuizeStore.isHowTrialWorkShowed -> SubscribeFragmentKey()
            QuizeStore.analyzAnimationShowed && QuizeStore.isHowTrialWorkShowed -> {
                if (State.isSkipPaywall) {
                    // An empty receipt still makes trialReceipt non-null for later calls.
                    QuizeStore.trialReceipt = emptyList()
                    QuizeStore.trialHintShowed = true
                    viewModel.openRecommended()
                    return
                }
                SubscribeFragmentKey()
            }
            QuizeStore.isAnimationShowed -> {
                if (State.isSkipPaywall) {
                    QuizeStore.trialReceipt = emptyList()
                    QuizeStore.trialHintShowed = true
                    viewModel.openRecommended()
                    return
                }
                HowTrialWorkKey()
            }
            // When sleepLong is also null, nextStep returns without navigating.
            QuizeStore.sleepLong != null -> GenerateAnimationKey()
            else -> return
        }
        backstack.goTo(step)
    }

    override fun previousStep() {
        // Reuses the back callback so in-screen back and system back behave the same.
        onBackPressedCallback.handleOnBackPressed()
    }

    override fun closeTrialPage() {
        // Starts the discount, then opens LtoActivity; this activity is not finished.
        viewModel.setDiscountTimer()
        LtoActivity.start(this, false)
    }

}
