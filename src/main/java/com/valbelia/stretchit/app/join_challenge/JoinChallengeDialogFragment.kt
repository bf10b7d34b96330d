package com.valbelia.stretchit.app.join_challenge

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.widget.textChanges
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.databinding.FragmentJoinChallengeDialogBinding
import com.valbelia.stretchit.utils.showError
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Date

class JoinChallengeDialogFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "JoinChallengeDialogFragment"

        private const val CHALLENGE = "challenge"

        /**
         * The challenge goes in the arguments bundle, so it is restored when the system recreates
         * the fragment.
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
    private val viewModel by inject<JoinChallengeViewModel>()
    private val disposeBag = CompositeDisposable()
    var listener: JoinChallengeListener? = null

    /**
     * Key order sets the dropdown order, and index positions here are used to map the shown text
     * back to a key.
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
        viewModel.challenge = arguments?.getParcelable(CHALLENGE)
        // Opens the sheet fully expanded instead of at its peek height.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding?.joinButton?.let {
            // Stays disabled until isValid reports true.
            it.isEnabled = false
            it.setOnClickListener { viewModel.join() }
        }
        viewModel.challenge?.let { challenge ->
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
                // With no input type the field takes no typed text, so its text only comes from
                // the dropdown.
                exposed.inputType = InputType.TYPE_NULL
                // Passing false sets the text without filtering or opening the dropdown.
                exposed.setText(challenge.complexity_levels["beginner"], false)
            }
            binding?.nameLabel?.text = challenge.name
            binding?.closeButton?.setOnClickListener {
                dialog?.dismiss()
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.actionState.collect {
                binding?.loading?.isVisible = it.isLoading()
                when {
                    it.isSuccess() -> {
                        listener?.onJoined(it.data!!)
                        // After a join finishes, the button follows validity again.
                        binding?.joinButton?.isEnabled = viewModel.isValid().value ?: false
                    }
                    it.shouldShowErrorMessage() -> {
                        requireContext().showError(it.error).subscribe()
                        binding?.joinButton?.isEnabled = viewModel.isValid().value ?: false
                    }
                }
            }
        }
        viewModel.isValid().observe({ lifecycle }) {
            binding!!.joinButton.isEnabled = it
        }
        binding?.timeInput?.date?.onNext(Date())
        binding!!.timeInput.date.subscribe {
            viewModel.time.postValue(it)
        }.addTo(disposeBag)
        // textChanges emits the current text when subscribed, so the preselected level reaches the
        // view model at once.
        binding!!.filledExposedDropdown.textChanges()
            .map { it.toString() }.map {
                // Map the displayed level name back to its level key
                val challenge = viewModel.challenge!!
                // All three keys are kept, with null for absent ones, so an index in l matches
                // levels. If only "intermediate" is present, its text gives index 1 and maps to
                // "intermediate".
                val l = levels.map { challenge.complexity_levels[it] }
                levels[l.indexOf(it)]
            }
            .subscribe {
                viewModel.level.postValue(it)
            }.addTo(disposeBag)
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike dispose, leaves the bag usable for later additions.
        disposeBag.clear()
    }

    override fun onStop() {
        super.onStop()
        disposeBag.clear()
        // A join finishing after this point is not reported.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
