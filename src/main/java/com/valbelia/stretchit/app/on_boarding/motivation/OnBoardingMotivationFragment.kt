/*
 * Onboarding step that asks the user to choose between trying a class and trying a challenge. A
 * tap passes options built from the host OnBoardingActivity's level and goal type to the view
 * model, which reports progress through recommendationState. showState turns each state into a
 * spinner change, a navigation step or a toast. A loaded challenge ends onboarding and opens
 * ChallengeActivity, while a loaded lesson is handed back to the host's navigation.
 */
package com.valbelia.stretchit.app.on_boarding.motivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.on_boarding.OnBoardingActivity
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.app.on_boarding.motivation.OnBoardingMotivationViewModel.RecommendationState
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.core_lib.modules.core.network.RequiredOptions
import com.valbelia.stretchit.utils.setWithHighlight

import org.koin.android.ext.android.inject

class OnBoardingMotivationFragment : BaseFragment() {

    private val viewModel: OnBoardingMotivationViewModel by inject()

    private lateinit var navigation: OnBoardingNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_motivation, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnBoardingNavigation, or the lateinit field stays unset and the
        // back, skip and lesson paths throw.
        if (context is OnBoardingNavigation) navigation = context
    }

    /**
     * Built fresh on each tap, so it reads the activity's current level and goal type. The cast
     * requires the host to be OnBoardingActivity, and a null goal type gives a null package name.
     */
    private fun getOptions() = RequiredOptions(
        (requireActivity() as OnBoardingActivity).level,
        -1,
        (requireActivity() as OnBoardingActivity).goalType?.packageName,
    )

    private fun getGoalType() = (requireActivity() as OnBoardingActivity).goalType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view's lifecycle, so showState runs only while the
        // view is at least started.
        viewModel.recommendationState.observe(viewLifecycleOwner, ::showState)

        // The title and the highlighted word are upper-cased the same way, so their casing
        // matches.
        requireView().findViewById<TextView>(R.id.title).let {
            it.setWithHighlight(
                getString(R.string.what_is_your_regimen).toUpperCase(),
                getString(R.string.regimen).toUpperCase(),
                ContextCompat.getColor(requireContext(), R.color.dark)
            )
        }

        // Both choices send the same options and goal type; only the view model method they call
        // differs.
        requireView().findViewById<LinearLayout>(R.id.tryClass).setOnClickListener {
            viewModel.handleClassSelection(getOptions(), getGoalType())
        }
        requireView().findViewById<LinearLayout>(R.id.tryChallenge).setOnClickListener {
            viewModel.handleChallengeSelection(getOptions(), getGoalType())
        }

        requireView().findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            navigation.back()
        }

        // Unlike the main-target step, skipping here goes through navigation.close() rather than
        // finishing the activity directly.
        requireView().findViewById<MaterialButton>(R.id.skipButton).setOnClickListener {
            navigation.close()
        }

        requireView().findViewById<MaterialButton>(R.id.skipButton).setText(
            if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home
        )
    }

    /**
     * Every handled state except Loading hides the progress bar; any other state is ignored.
     */
    private fun showState(state: RecommendationState) {
        when (state) {
            is RecommendationState.Init -> {
                requireView().findViewById<View>(R.id.progressBar).gone()
            }
            is RecommendationState.Loading -> {
                requireView().findViewById<View>(R.id.progressBar).visible()
            }
            is RecommendationState.ChallengeLoaded -> {
                requireView().findViewById<View>(R.id.progressBar).gone()
                // finish() only schedules the activity to close, so requireContext() on the next
                // line is still attached and can launch ChallengeActivity with the challenge under
                // the "challenge" extra.
                requireActivity().finish()
                requireContext().startActivity(
                    Intent(requireActivity(), ChallengeActivity::class.java).apply {
                        putExtra("challenge", state.challenge)
                    }
                )
            }
            is RecommendationState.LessonLoaded -> {
                requireView().findViewById<View>(R.id.progressBar).gone()
                // Unlike the challenge case, the activity is not finished here; the host's
                // tryClass decides what follows.
                navigation.tryClass(state.lesson)
            }
            is RecommendationState.Error -> {
                requireView().findViewById<View>(R.id.progressBar).gone()
                // A null error, or one without a message, gives the toast null text.
                Toast.makeText(
                    requireContext(), state.e?.localizedMessage, Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }
}
