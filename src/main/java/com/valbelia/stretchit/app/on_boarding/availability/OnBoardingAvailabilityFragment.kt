/*
 * Shows the onboarding step where the user picks 15, 30 or 45 minutes of availability and reports
 * the choice to the host activity. onAttach stores the host as an OnBoardingNavigation, and
 * onViewCreated wires the clicks. Each option shows its own selection marker, hides the other two
 * and passes its minutes to navigation. The back and skip buttons also hand control to navigation.
 */
package com.valbelia.stretchit.app.on_boarding.availability

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentOnBoardingAvailabilityBinding

class OnBoardingAvailabilityFragment: BaseFragment() {

    /**
     * Taken from the host activity in onAttach. Because it is lateinit, any click handler or the
     * label lookup below throws if the host does not implement OnBoardingNavigation.
     */
    private lateinit var navigation: OnBoardingNavigation

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_on_boarding_availability,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that onCreateView already inflated instead of inflating a second copy,
        // so the listeners attach to the views that are on screen.
        with(FragmentOnBoardingAvailabilityBinding.bind(view)) {
        // After any tap, only one marker is visible. For example, tapping min30 shows selected2,
        // hides selected1 and selected3, and sends 30.
        min15.setOnClickListener {
            selected1.visible()
            selected2.gone()
            selected3.gone()
            navigation.selectAvailability(15)
        }
        min30.setOnClickListener {
            selected1.gone()
            selected2.visible()
            selected3.gone()
            navigation.selectAvailability(30)
        }
        min45.setOnClickListener {
            selected1.gone()
            selected2.gone()
            selected3.visible()
            navigation.selectAvailability(45)
        }
        backButton.setOnClickListener {
            navigation.back()
        }
        textSkipButton.setOnClickListener {
            navigation.close()
        }
        // The host decides the label when the view is created: skip or back-to-home. Both labels
        // run the same close() call.
        textSkipButton.setText(
            if (navigation.isSkipLabel()) R.string.skip
            else R.string.back_to_home
        )
        }
    }

}
