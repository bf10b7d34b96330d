/*
 * Shows the after-class feedback screen: it reads the finished class from the launching intent,
 * fills the summary labels, and lets the user pick one of four difficulty options before
 * submitting. Tapping an option sends a string into the view model's feedback stream, and that
 * emission enables the submit button. Submit clicks send the stored MakesEvent into the view
 * model's submit trigger. Action codes arriving on feedbackResult decide whether to close, show
 * the too-hard dialog, or open the recommendation or required-params screen. Subscriptions made in
 * onResume go into disposeBag, and clear also disposes the view model.
 */
package com.valbelia.stretchit.app.after_class.feedback

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding

import com.jakewharton.rxbinding2.view.clicks
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationActivity
import com.valbelia.stretchit.app.after_class.required_params.AfterClassRequiredParamsActivity
import com.valbelia.stretchit.app.after_class.too_hard.TooHardDialogFragment
import com.valbelia.stretchit.app.after_class.too_hard.TooHardDialogListener
import com.valbelia.stretchit.core_lib.app.RxViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.extensions.getStatusBarHeight
import com.valbelia.stretchit.databinding.ActivityAfterClassFeedbackBinding

import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

class AfterClassFeedbackActivity : RxViewBindingActivity<ActivityAfterClassFeedbackBinding>() {

    private val viewModel by inject<AfterClassFeedbackViewModel>()

    /**
     * Holds the currently highlighted option, so the next tap can restore its gray stroke before
     * highlighting the new one. It is null until the first tap.
     */
    private var activeButton: View? = null
    /**
     * Read once in onCreate and may be null. In that case the labels below show the text "null".
     */
    private var makesEvent: MakesEvent? = null

    override fun makeBinding(inflater: LayoutInflater): ActivityAfterClassFeedbackBinding {
        return ActivityAfterClassFeedbackBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makesEvent = intent.getParcelableExtra("makesEvent")
        // Each click is mapped to whatever makesEvent holds at click time.
        binding.submitButton.clicks()
            .map { makesEvent }
            .subscribe(viewModel.submitTrigger)

        // Stays disabled until the feedback subscription in onResume sees an option emission.
        binding.submitButton.isEnabled = false
        binding.minutesLabel.text = "${makesEvent?.event?.duration}"
        binding.pointsLabel.text = "${makesEvent?.event?.duration}"
        binding.caloriesLabel.text = "${makesEvent?.event?.calories}"

        binding.mainContainer.updatePadding(top = getStatusBarHeight())

    }

    /**
     * Any tapped view gets the highlight, but only the four known ids emit feedback. For example,
     * tapping greatButton emits "great", while another id emits nothing.
     */
    fun optionClick(view: View) {
        activeButton?.background =
            ContextCompat.getDrawable(this, R.drawable.bg_gray_9b_stroke)
        activeButton = view
        view.background =
            ContextCompat.getDrawable(this, R.drawable.bg_dark_stroke_corners)
        val option = when(view.id) {
            R.id.tooEasyButton -> "easy"
            R.id.greatButton -> "great"
            R.id.challengingButton -> "challenge"
            R.id.tooHardButton -> "hard"
            else -> null
        }
        option?.let {
            viewModel.feedback.onNext(it)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        // Re-subscribed on every resume, and errors are swallowed by the empty handler.
        viewModel.feedback.subscribe({
            binding.submitButton.isEnabled = true
        }, {}).addTo(disposeBag)


        viewModel.feedbackResult.subscribe({
            // Action codes other than 1, 2, 4 and 5 fall through with no effect.
            when(it.action) {
                // close
                1 -> {
                    finish()
                }
                // too hard: let the dialog pick the next step
                2 -> {
                    // The `!!` throws if makesEvent, its event or challenge_class is null.
                    val rec = makesEvent?.event?.challenge_class!!
                    val dialog = TooHardDialogFragment.newInstance(rec)
                    // Whichever callback fires, it opens the matching screen and then finishes
                    // this activity.
                    dialog.setListener(object : TooHardDialogListener {
                        override fun onRecommendation(recommendation: RecommendationRequestResult) {
                            val intent = Intent(this@AfterClassFeedbackActivity, AfterClassRecommendationActivity::class.java)
                            intent.putExtra("recommendation", recommendation)
                            startActivity(intent)
                            finish()
                        }

                        override fun onRequiredParams(afterClassRequiredParams: AfterClassRequiredParams) {
                            val intent = Intent(this@AfterClassFeedbackActivity, AfterClassRequiredParamsActivity::class.java)
                            intent.putExtra("requiredParams", afterClassRequiredParams)
                            startActivity(intent)
                            finish()
                        }
                    })
                    dialog.show(supportFragmentManager, null)
                }
                // recommendation
                4 -> {
                    // The unchecked cast throws if the payload is not a
                    // RecommendationRequestResult.
                    val recommendation = it.payload as RecommendationRequestResult
                    val intent = Intent(this@AfterClassFeedbackActivity, AfterClassRecommendationActivity::class.java)
                    // Unlike the dialog path, this path passes the recommendation through this
                    // companion call rather than an intent extra.
                    AfterClassRecommendationActivity.setRecomendationKostil(recommendation)
                    startActivity(intent)
                    finish()
                }
                // required params
                5 -> {
                    val params = it.payload as AfterClassRequiredParams
                    val intent = Intent(this@AfterClassFeedbackActivity, AfterClassRequiredParamsActivity::class.java)
                    intent.putExtra("requiredParams", params)
                    startActivity(intent)
                    finish()
                }
            }
        }, {}).addTo(disposeBag)
    }

    /**
     * Adds disposal of the view model to the base class cleanup.
     */
    override fun clear() {
        super.clear()
        viewModel.dispose()
    }

}
