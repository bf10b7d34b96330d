/*
 * Shows an onboarding screen that asks whether to track calories and passes each button press to
 * the host through OnBoardingNavigation. onAttach captures the host as navigation, onCreateView
 * inflates the binding, and onViewCreated wires the buttons using both. The host's isSkipLabel
 * answer sets both the skip button's label and what that button does.
 */
package com.valbelia.stretchit.app.on_boarding.track_calories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.databinding.FragmentOnBoardingTrackCaloriesBinding

class OnBoardingTrackCaloriesFragment : BaseFragment() {

    private var binding: FragmentOnBoardingTrackCaloriesBinding? = null
    private lateinit var navigation: OnBoardingNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingTrackCaloriesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnBoardingNavigation, because onViewCreated reads the
        // lateinit navigation right away to set the skip label.
        if (context is OnBoardingNavigation) navigation = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            track.setOnClickListener {
                navigation.trackYourCalories()
            }
            doNotTrack.setOnClickListener {
                navigation.proceedTry()
            }
            skipButton.setOnClickListener {
                // When isSkipLabel is true, the button shows "skip" and continues the flow.
                // Otherwise it shows "back to home" and closes onboarding.
                if (navigation.isSkipLabel()) {
                    navigation.proceedTry()
                } else {
                    navigation.close()
                }
            }
            backButton.setOnClickListener {
                navigation.back()
            }
            // This uses the same isSkipLabel check as the click handler, so the label always
            // matches the action.
            skipButton.setText(
                if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home
            )
        }

    }

}
