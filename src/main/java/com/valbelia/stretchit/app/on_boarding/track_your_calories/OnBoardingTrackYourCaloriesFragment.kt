/*
 * Collects gender, birthday, weight and height during onboarding, sends them through an injected
 * view model, and moves on when the send succeeds. onViewCreated wires the buttons and binds the
 * input views to view-model fields. onResume subscribes to the view model's streams into
 * disposeBag, and onPause clears it, so those subscriptions exist only while the fragment is
 * resumed. If isSkipLabel is false, save closes onboarding instead of triggering a send.
 */
package com.valbelia.stretchit.app.on_boarding.track_your_calories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.clicks
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.utils.isMetric
import com.valbelia.stretchit.databinding.FragmentOnBoardingTrackYourCaloriesBinding
import com.valbelia.stretchit.utils.bind
import com.valbelia.stretchit.utils.showError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import java.util.Locale

class OnBoardingTrackYourCaloriesFragment : BaseFragment() {

    private var binding: FragmentOnBoardingTrackYourCaloriesBinding? = null
    private lateinit var navigation: OnBoardingNavigation

    private val viewModel: OnBoardingTrackYourCaloriesViewModel by inject()

    // The subscriptions made in onResume; cleared on each pause so a resume does not add them twice.
    private val disposeBag = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        // Clearing disposes the current subscriptions but keeps the bag usable for the next
        // onResume.
        disposeBag.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingTrackYourCaloriesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation) navigation = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Save stays off until the isValid/isSending subscription in onResume turns it on.
            saveButton.isEnabled = false
            // Choosing a gender disables the chosen button and enables the other one, so the
            // disabled button marks the current choice.
            male.setOnClickListener {
                viewModel.gender.onNext("m")
                male.isEnabled = false
                female.isEnabled = true
            }
            female.setOnClickListener {
                viewModel.gender.onNext("f")
                male.isEnabled = true
                female.isEnabled = false
            }
            if (navigation.isSkipLabel()){
                // Each click is pushed into viewModel.sendTrigger. The outcome returns through
                // viewModel.result, which onResume handles.
                saveButton.clicks().subscribe(viewModel.sendTrigger)
            } else {
                saveButton.setOnClickListener {
                    navigation.close()
                }
            }
            // Metric and imperial fields are bound separately, each to its own view-model field.
            birthday.date.bind(viewModel.birthday)
            weight.kgValue.bind(viewModel.weight)
            weight.lbValue.bind(viewModel.weight_lb)
            height.cmValue.bind(viewModel.height)
            height.ftValue.bind(viewModel.height_ft)
            height.inchValue.bind(viewModel.height_inch)
            backButton.setOnClickListener {
                navigation.back()
            }
            skipButton.setOnClickListener {
                navigation.proceedTry()
            }
            // The unit follows the default locale's isMetric. For example, a metric locale gives
            // "WEIGHT, KG" and any other gives "WEIGHT, LB".
            weightTitle.text = "WEIGHT, ${if (Locale.getDefault().isMetric) "KG" else "LB"}"
            heightTitle.text = "HEIGHT, ${if (Locale.getDefault().isMetric) "CM" else "INCH"}"
            skipButton.setText(
                if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home
            )
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { b ->
            viewModel.gender
                .subscribe {
                    // This runs only while both gender buttons are disabled. It then enables
                    // exactly one of them, depending on whether the value equals "f".
                    if (!b.male.isEnabled && !b.female.isEnabled) {
                        val g = it == "f"
                        b.female.isEnabled = g
                        b.male.isEnabled = !g
                    }
                }
                .addTo(disposeBag)
            // combineLatest emits only after both streams have produced a value. The combined
            // boolean is ignored, because the subscriber reads the current values itself.
            Observable.combineLatest(arrayOf(
                viewModel.isValid,
                viewModel.isSending
            )) { values -> values.all { it != null } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // For example, valid while sending gives disabled, and valid while not sending
                    // gives enabled.
                    b.saveButton.isEnabled = viewModel.isValid.value == true && viewModel.isSending.value != true
                }
                .addTo(disposeBag)
            viewModel.result
                .flatMap {
                    // A failure shows the error and maps it to false, which the filter drops. So
                    // proceedTry runs only after a successful result.
                    if (it.isFailure)
                        showError(requireActivity(), it.error).map { false }
                    else Observable.just(true)
                }
                .filter { it }
                .subscribe {
                    navigation.proceedTry()
                }
                .addTo(disposeBag)
        }
    }

}
