/*
 * First onboarding offer screen, using the want-trial layout and WantTrialViewModel. The title and
 * yes-message depend on viewModel.isSubscribe, and the same flag decides what the yes button does.
 * It either starts SubscribeActivity as a separate activity or moves within onboarding to the
 * 7-day trial through navigation.to7dayTrial. Declining goes to free classes, while back and skip
 * both finish the hosting activity.
 */
package com.valbelia.stretchit.app.on_boarding.subscripe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.trial.WantTrialViewModel
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.databinding.FragmentWantTrialBinding

import org.koin.android.ext.android.inject

class OnBoardingSubscribeFragment :
    ViewBindingBaseFragment<FragmentWantTrialBinding>() {

    private val viewModel by inject<WantTrialViewModel>()
    /**
     * This is assigned in onAttach only if the host implements OnBoardingNavigation. The yes and
     * no handlers depend on it, so an unassigned value throws when either one fires.
     */
    private lateinit var navigation: OnBoardingNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation)
            navigation = context
    }

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWantTrialBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            if (viewModel.isSubscribe) {
                title.setText(R.string.activity_subs_title)
                messageYes.setText(R.string.activity_subs_yes_message)
            } else {
                title.setText(R.string.activity_want_trial_title)
                messageYes.setText(R.string.activity_want_trial_yes_message)
            }
            // isSubscribe is read again on each tap rather than cached from the text setup above,
            // so the action follows the flag's value at click time.
            actionYes.setOnClickListener {
                if (viewModel.isSubscribe) {
                    requireContext().startActivity(
                        Intent(requireContext(), SubscribeActivity::class.java)
                    )
                } else {
                    navigation.to7dayTrial()
                }
            }
            actionNo.setOnClickListener {
                navigation.goToFreeClasses()
            }
            backButton.setOnClickListener {
                requireActivity().finish()
            }
            textSkipButton.setOnClickListener {
                requireActivity().finish()
            }
        }
    }
}
