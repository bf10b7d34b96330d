/*
 * Shows a bottom sheet where the user picks a complexity level and start time for the challenge
 * passed in its arguments, then joins it. Level picks and time changes go to the view model as
 * events. The view model's state flow drives the loading indicator and enables the join button,
 * and its effect flow reports success to the listener or shows an error. Flows are tied to the
 * view lifecycle, while the Rx text subscription sits in a disposable bag cleared in
 * onDestroyView.
 */
package com.valbelia.stretchit.app.join_challenge

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.widget.textChanges
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.databinding.FragmentJoinChallengeDialogBinding
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Date

class JoinChallengeDialogFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "JoinChallengeDialogFragment"

        private const val CHALLENGE = "challenge"

        /**
         * The challenge travels as a parcelable argument, which the view model injection reads
         * lazily, so arguments must be set before the view model is first used.
         */
        fun newInstance(challenge: Challenge): JoinChallengeDialogFragment {
            val fragment = JoinChallengeDialogFragment()
            val args = Bundle()
            args.putParcelable(CHALLENGE, challenge)
            fragment.arguments = args
            return fragment
        }

    }

    private var binding: FragmentJoinChallengeDialogBinding? = null
    private val viewModel by inject<JoinChallengeViewModel> { parametersOf(arguments?.getParcelable<Challenge>(CHALLENGE)) }
    private val disposeBag = CompositeDisposable()
    var listener: JoinChallengeListener? = null

    /**
     * Level keys in display order; the dropdown lists only keys present in the challenge's
     * complexity_levels map, in this order.
     */
    private val levels = listOf("beginner", "intermediate", "advanced")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentJoinChallengeDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully expanded rather than half height when shown.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding?.joinButton?.let {
            // Stays disabled until the view model's state reports valid.
            it.isEnabled = false
            it.setOnClickListener { viewModel.event(JoinToProgramContract.Event.Join) }
        }
        // The local levels holds display names, e.g. a map with only beginner and advanced gives
        // two entries in that order.
        viewModel.program.let { challenge ->
            val levels = challenge.complexity_levels.let { map ->
                levels.filter { map.containsKey(it) }.map { map[it] }.toTypedArray()
            }
            val adapter =
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    levels
                )
            binding?.filledExposedDropdown?.let { exposed ->
                exposed.setAdapter(adapter)
                // Blocks typing, so only names from the adapter can appear.
                exposed.inputType = InputType.TYPE_NULL
                // Passing false stops the preset text from filtering the dropdown list.
                exposed.setText(challenge.complexity_levels["beginner"], false)
            }
            binding?.nameLabel?.text = challenge.name
            binding?.closeButton?.setOnClickListener {
                dialog?.dismiss()
            }
        }
        viewModel.state.onEach {
            binding?.loading?.isVisible = it.isLoading
            binding?.joinButton?.isEnabled = it.isValid()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effect.onEach {
            when (it) {
                is JoinToProgramContract.Effect.Success -> listener?.onJoined(viewModel.program)
                is JoinToProgramContract.Effect.ShowError -> requireContext().showErrorMessage(it.error)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Defaults the start time to now; the observer below receives this value too, so the view
        // model gets an initial time.
        binding?.timeInput?.date?.value = Date()
        binding!!.timeInput.date.observe(viewLifecycleOwner) {
            viewModel.event(JoinToProgramContract.Event.ChangeTime(it))
        }
        // Uses the field levels of keys, not the local display names; textChanges emits the
        // current text on subscribe, so the preset level is sent at once.
        binding!!.filledExposedDropdown.textChanges()
            .map { it.toString() }
            .filter { text -> levels.any { viewModel.program.complexity_levels[it] == text } }
            .map {
                // Map the displayed level name back to its level key
                val challenge = viewModel.program
                // Null entries for absent keys keep indexes aligned with levels, e.g. if the
                // intermediate name is the input, index 1 yields "intermediate".
                val l = levels.map { challenge.complexity_levels[it] }
                levels[l.indexOf(it)]
            }
            .subscribe {
                viewModel.event(JoinToProgramContract.Event.ChangeLevel(it))
            }.addTo(disposeBag)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the text subscription, which is not tied to the view lifecycle like the flows.
        disposeBag.clear()
        // The host must set the listener again after the view is recreated.
        listener = null
        binding = null
    }

}
