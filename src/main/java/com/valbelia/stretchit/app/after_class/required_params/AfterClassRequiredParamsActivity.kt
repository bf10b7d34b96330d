/*
 * Shows a screen where the user picks a class duration after a class, and forwards that choice to
 * an injected view model. onCreate reads the parameters from the intent, builds one tappable row
 * per offered duration and pre-selects the first row. Each tap pushes that row's minutes into the
 * view model's available subject. onResume passes the parameters to the view model and subscribes
 * to its submit result, which closes the screen, reopens it with new parameters, or opens the
 * recommendation screen.
 */
package com.valbelia.stretchit.app.after_class.required_params

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationActivity
import com.valbelia.stretchit.core_lib.app.BaseActivity
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.utils.convertDpToPixel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class AfterClassRequiredParamsActivity : BaseActivity() {

    /**
     * The row that is currently highlighted, or null when no row is shown.
     */
    private var selectedItem: View? = null
    private lateinit var afterClassRequiredParams: AfterClassRequiredParams

    /**
     * The previous row gets its gray stroke back before the new row gets the dark one, so at most
     * one row is highlighted at a time. Passing null only clears the highlight.
     */
    private fun setSelectedItem(value: View?) {
        selectedItem?.setBackgroundResource(R.drawable.bg_gray_9b_stroke)
        selectedItem = value
        value?.setBackgroundResource(R.drawable.bg_dark_stroke_corners)
    }

    private val viewModel by inject<AfterClassRequiredParamsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_class_required_params)
        setEnableSwipeBack(true)
        // If the extra is missing, onCreate stops here. The lateinit field stays unset and no rows
        // or button listeners are created, which is why onResume checks for it.
        afterClassRequiredParams = intent
            .getParcelableExtra("requiredParams") ?: return

        val variantsView = findViewById<LinearLayout>(R.id.variants)
        val variants = afterClassRequiredParams.requiredParams.duration?.map { minutes ->
            val item = TextView(this).apply {
                // Only 15, 30 and 45 minutes have labels. A value of 20, for example, gives a row
                // with empty text, but tapping it still sends 20.
                text = when(minutes) {
                    15 -> getString(R.string.short_label)
                    30 -> getString(R.string.medium_label)
                    45 -> getString(R.string.long_label)
                    else -> ""
                }
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_gray_9b_stroke)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    convertDpToPixel(this@AfterClassRequiredParamsActivity, 50f),
                    1f
                ).apply {
                    topMargin = convertDpToPixel(context, 16f)
                }
                setOnClickListener {
                    setSelectedItem(it)
                    viewModel.available.onNext(minutes)
                }
            }

            item
        }
        variants?.forEach {
            variantsView.addView(it)
        }

        // The highlight and the starting value both come from the first duration, so the view
        // model matches what the screen shows even if the user never taps.
        setSelectedItem(variants?.firstOrNull())

        val duration = afterClassRequiredParams.requiredParams.duration?.firstOrNull()
        if (duration != null) {
            viewModel.available.onNext(duration)
        }

        findViewById<MaterialButton>(R.id.notNowButton).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.getMyClassButton).setOnClickListener {
            viewModel.submitTrigger.onNext(Unit)
        }

    }

    override fun onResume() {
        super.onResume()

        // Skips setup when onCreate returned early because the extra was missing.
        if (!::afterClassRequiredParams.isInitialized) return
        viewModel.resume(afterClassRequiredParams)

        viewModel.submitResult.subscribe({
            // 1: close, 5: ask for more parameters, 4: show the recommendation
            when (it.action) {
                1 -> {
                    finish()
                }
                // Starts a new copy of this same screen with the follow-up parameters, then
                // finishes this copy.
                5 -> {
                    val requiredParams = it.payload as AfterClassRequiredParams
                    val intent = Intent(this, AfterClassRequiredParamsActivity::class.java)
                    intent.putExtra("requiredParams", requiredParams)
                    startActivity(intent)
                    finish()
                }
                4 -> {
                    // Each cast assumes the payload type matches the action code, and a mismatch
                    // throws ClassCastException.
                    val recommendationResult = it.payload as RecommendationRequestResult
                    val intent = Intent(this, AfterClassRecommendationActivity::class.java)
                    // The result is passed through a static setter on the target activity instead
                    // of an intent extra, so it must be set before startActivity.
                    AfterClassRecommendationActivity.setRecomendationKostil(recommendationResult)
                    startActivity(intent)
                    finish()
                }
            }
        }) {

        }.addTo(disposeBag)

    }
}
