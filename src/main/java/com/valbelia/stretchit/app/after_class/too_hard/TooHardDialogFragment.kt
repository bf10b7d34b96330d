/*
 * Presents a bottom sheet that lets the user close it, cancel the challenge after a confirmation
 * to get recommendations, or move to a lower level. The fragment reads a ChallengeClass from its
 * arguments and hides the level button when the class complexity contains "begin". It then wires
 * the buttons to the view model. Each onResume passes the class to viewModel.resume and subscribes
 * to the view model's streams, and onPause clears those subscriptions so the next resume starts
 * fresh. On success the dialog dismisses and the host activity finishes, sometimes after opening
 * another screen. On failure the error goes to showError.
 */
package com.valbelia.stretchit.app.after_class.too_hard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationActivity
import com.valbelia.stretchit.app.after_class.required_params.AfterClassRequiredParamsActivity
import com.valbelia.stretchit.core_lib.dataset.ChallengeClass
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentTooHardDialogBinding
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.showError
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class TooHardDialogFragment : BottomSheetDialogFragment() {

    private val confirm: ConfirmCoordinator by inject()
    private val viewModel: TooHardDialogViewModeling by inject()

    companion object {

        private const val CHALLENGE_CLASS = "challengeClass"

        // The class is stored under CHALLENGE_CLASS and read back in onViewCreated; a fragment
        // built without it never subscribes in onResume.
        fun newInstance(challengeClass: ChallengeClass) : TooHardDialogFragment {
            return TooHardDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CHALLENGE_CLASS, challengeClass)
                }
            }
        }

    }

    private var _binding: FragmentTooHardDialogBinding? = null
    /**
     * This throws outside the span from onCreateView to onDestroyView. Clearing the subscriptions
     * in onPause keeps their callbacks from reaching it after the view is gone.
     */
    private val binding get() = _binding!!

    private val disposeBag = CompositeDisposable()

    private var isLoading: Boolean = false
        private set(value) {
            field = value
            binding.loading.setVisibility(if (value) View.VISIBLE else View.GONE)
        }

    private var challengeClass: ChallengeClass? = null

    var listener: TooHardDialogListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTooHardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        challengeClass = arguments?.getParcelable(CHALLENGE_CLASS)
        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // The cast throws if the dialog holds no view with the design_bottom_sheet id.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The match ignores case, so "Beginner" also hides the button. A null class or complexity
        // gives null rather than true, which leaves the button visible. canSwitchToBeginner can
        // change this visibility again in onResume.
        if (challengeClass?.complexity?.contains("begin", true) == true) {
            binding.switchToLevel.gone()
        } else {
            binding.switchToLevel.visible()
        }
        binding.continueChallenge.setOnClickListener {
            dialog?.dismiss()
            activity?.finish()
        }
        binding.switchToPersonal.setOnClickListener {
            // confirm emits booleans, and the filter passes only true, so declining does nothing.
            // The subscription sits in disposeBag, so a pause before the user answers drops it.
            confirm.confirm(
                    requireContext(),
                    "Cancel challenge",
                    "Do you really want to cancel challenge?"
            ).filter { it }
                    .subscribe({
                        viewModel.switchToRecommendations()
                    }, {}).addTo(disposeBag)
        }
        binding.switchToLevel.setOnClickListener {
            viewModel.downgrade()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a class, resume is never called and no stream is observed.
        val lClass = challengeClass ?: return
        viewModel.resume(lClass)
        // For example, "Beginner" becomes "Switch to Beginner".
        viewModel.downgradedLevelName
        .map { "Switch to $it" }
                .subscribe({
                    binding.switchToLevel.text = it
                }, {}).addTo(disposeBag)
        viewModel.canSwitchToBeginner
                .subscribe({
                    binding.switchToLevel.visibility = if (it) View.VISIBLE else View.GONE
                }, {}).addTo(disposeBag)
        viewModel.downgradeResult.filter { it.isSuccess() }
                .subscribe({
                    dialog?.dismiss()
                    activity?.finish()
                }, {}).addTo(disposeBag)
        // flatMap folds showError's own stream into this subscription, so clearing disposeBag
        // drops it as well.
        viewModel.downgradeResult.filter { it.isFailure() }
                .map { it.error }
                .flatMap { showError(requireContext(), it) }
                .subscribe({}, {}).addTo(disposeBag)
        // The update is posted to the UI thread in case loading emits on another thread. If the
        // fragment has no activity, the update is skipped.
        viewModel.loading.subscribe({ value ->
            activity?.runOnUiThread {
                binding.loading.visibility = if (value) View.VISIBLE else View.GONE
            }
        }, {}).addTo(disposeBag)
        viewModel.switchToRecommendationResult
                .filter { it.isSuccess() }
                .map { it.value!! }
                .subscribe({
                    // 4: show recommendation, 5: ask for required params
                    when (it.action) {
                        4 -> {
                            // The payload must match the action, or this cast throws.
                            val result = it.payload as RecommendationRequestResult
                            val intent = Intent(
                                    requireContext(),
                                    AfterClassRecommendationActivity::class.java
                            )
                            intent.putExtra("recommendation", result)
                            startActivity(intent)
                            dialog?.dismiss()
                            activity?.finish()
                        }
                        5 -> {
                            val params = it.payload as AfterClassRequiredParams
                            val intent = Intent(
                                    requireContext(),
                                    AfterClassRequiredParamsActivity::class.java
                            )
                            intent.putExtra("requiredParams", params)
                            startActivity(intent)
                            dialog?.dismiss()
                            activity?.finish()
                        }
                    }
                }, {}).addTo(disposeBag)
        viewModel.switchToRecommendationResult
                .filter { it.isFailure() }
                .map { it.error }
                .flatMap { showError(requireContext(), it) }
                .subscribe({}, {}).addTo(disposeBag)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions made in onResume are dropped here, so returning to the fragment does not
        // double them.
        disposeBag.clear()
    }

    override fun onStop() {
        // If onPause already ran, this call finds nothing left to clear.
        super.onStop()
        disposeBag.clear()
    }

    // The view model's requests run on across a pause; their results wait in its subjects.
    override fun onDestroy() {
        super.onDestroy()
        // The view model is released only once the fragment itself is destroyed, not on each
        // pause.
        viewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // stays alive; using binding after this throws.
        _binding = null
    }

}
