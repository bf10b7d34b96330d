/*
 * Start-trial purchase screen. Tapping the month or year card asks the injected
 * StartTrialViewModel to purchase that product id, and progress and outcome come back through
 * purchaseState, which renderState draws. Results also arrive through the SubscribeListener
 * callback onSubscribeResult, because the fragment registers itself as the view model's listener.
 * Both paths hide the progress overlay and call navigation.toTarget() on success, or show the
 * error instead.
 */
package com.valbelia.stretchit.app.on_boarding.start_trial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.app.subscribe.SubscribeListener
import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.FragmentStartTrialBinding
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.showError

import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

class StartTrialFragment() : ViewBindingBaseFragment<FragmentStartTrialBinding>(),
    SubscribeListener {

    private val viewModel by inject<StartTrialViewModel>()
    /**
     * This is set only when the host context implements OnBoardingNavigation. Otherwise its first
     * use in onViewCreated throws, because the lateinit property was never assigned.
     */
    private lateinit var navigation: OnBoardingNavigation
    private var isLoading = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation)
            navigation = context
    }

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentStartTrialBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            textSkipButton.setText(if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home)
            textSkipButton.setOnClickListener {
                requireActivity().finish()
            }
            back.setOnClickListener {
                requireActivity().onBackPressed()
            }
            monthView.setOnClickListener {
                viewModel.purchase(requireActivity(), "bundle5.1month.subscription.app")
            }
            yearView.setOnClickListener {
                viewModel.purchase(requireActivity(), "bundle5.12months.subscription.app")
            }
            // The description shows only while viewModel.trial is true. Otherwise it is GONE, so
            // it takes no layout space.
            descriptionView.visibility = if (viewModel.trial) View.VISIBLE else View.GONE
        }
        viewModel.listener = this
        // Observation is bound to the fragment's lifecycle rather than the view's.
        viewModel.purchaseState.observe(this::getLifecycle, this::renderState)
    }

    /**
     * Maps each Status to the loading flag. Loading sets it, Success navigates and then clears it,
     * and Error shows the error (its subscription kept in disposeBag) and clears it. setLoading
     * then applies the final flag to the overlay.
     */
    private fun renderState(data: Data<RxBilling.PurchaseResult>) {
        when (data.status) {
            Status.Loading -> {
                isLoading = true
            }
            Status.Success -> {
                navigation.toTarget()
                isLoading = false
            }
            Status.Error -> {
                requireActivity().showError(data.error).subscribe().addTo(disposeBag)
                isLoading = false
            }
        }

        setLoading(isLoading)
    }

    override fun onSubscribeResult(res: Res) {
        if (res.isFailure) {
            requireContext().showError(res.error!!).subscribe()
            setLoading(false)
            return
        }

        setLoading(false)
        navigation.toTarget()
    }

    private fun setLoading(l: Boolean) {
        isLoading = l
        with(binding) {
            progressBarLayout.visibility = if (!isLoading) View.GONE else View.VISIBLE
        }
    }
}
