/*
 * Shows the onboarding goal question: the "yes" action reports MainTarget.HEALTH and the "no"
 * action reports MainTarget.FLEXIBILITY to the host's OnBoardingNavigation, while the text button
 * closes the whole activity. The host is captured in onAttach, which runs before onViewCreated
 * wires up the listeners that use it.
 */
package com.valbelia.stretchit.app.on_boarding.main_target

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.app.on_boarding.dataset.MainTarget
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.databinding.FragmentMainTargetBinding

class MainTargetFragment : ViewBindingBaseFragment<FragmentMainTargetBinding>() {

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainTargetBinding {
        return FragmentMainTargetBinding.inflate(inflater, container, false)
    }

    private lateinit var navigation: OnBoardingNavigation

    /**
     * The host activity must implement OnBoardingNavigation, or the lateinit field stays unset and
     * the label lookup in onViewCreated or the first goal click throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation)
            navigation = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionYes.setOnClickListener {
            navigation.selectGoal(MainTarget.HEALTH)
        }
        binding.actionNo.setOnClickListener {
            navigation.selectGoal(MainTarget.FLEXIBILITY)
        }
        binding.textSkipButton.setOnClickListener {
            requireActivity().finish()
        }
        // The host decides the label, but a click on this button finishes the activity either way.
        binding.textSkipButton.setText(
            if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home
        )
    }
}
