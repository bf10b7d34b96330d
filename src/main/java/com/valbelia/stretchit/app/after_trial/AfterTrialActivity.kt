/*
 * Shows the packages a user can pick once their trial ends and lets them confirm one. onResume
 * first asks the view model to start its streams. It then rebuilds the package rows on every
 * emitted list, mirrors isValid onto the confirm button's enabled state, labels that button with
 * the selected package's name and shows the trial notice. A confirm click runs
 * viewModel.confirm(). A failed result is shown as an error and keeps the screen open, while a
 * successful one finishes the activity. onPause clears the view model's subscriptions, so the view
 * model's lists stop updating until the next resume.
 */
package com.valbelia.stretchit.app.after_trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional
import com.jakewharton.rxbinding2.view.clicks
import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_trial.dto.PackageState
import com.valbelia.stretchit.core_lib.app.BaseActivity
import com.valbelia.stretchit.utils.convertDpToPixel
import com.valbelia.stretchit.utils.showError
import com.valbelia.stretchit.utils.showMessage

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class AfterTrialActivity: BaseActivity() {

    private val viewModel: AfterTrialViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_trial)
        val closeButton = findViewById<ImageButton>(R.id.closeButton)
        closeButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        val ctx = this
        val inflater = LayoutInflater.from(ctx)
        viewModel.packages
                .map { it.map { packageView(it, inflater) } }
                .subscribe {
                    // Each emission is the complete row list, so the old rows are removed first;
                    // without this every selection change would append a duplicate set.
                    findViewById<LinearLayout>(R.id.packages)?.removeAllViews()
                    it.forEach {
                        findViewById<LinearLayout>(R.id.packages)?.addView(it)
                    }
                }
                .addTo(disposeBag)

        // The notice is rebuilt and shown on every resume, using the user's current trial data.
        showMessage(ctx, viewModel.notice(ctx))
                .subscribe()

        viewModel.isValid
                .subscribe(findViewById<FrameLayout>(R.id.confirmButton)::setEnabled)
                .addTo(disposeBag)

        viewModel.selectedPackage
                .filterSome()
                .map { getString(R.string.confirm_package, it.name) }
                .subscribe(findViewById<TextView>(R.id.confirmButtonText)::setText)
                .addTo(disposeBag)

        findViewById<FrameLayout>(R.id.confirmButton)
                .clicks()
                .flatMap { viewModel.confirm() }
                .flatMap {
                    // A failure becomes false so the filter below drops it and the screen stays
                    // open; only a successful confirmation reaches finish().
                    if (it.isFailure) showError(ctx, it.error!!)
                            .map { false }
                    else Observable.just(true)
                }
                .filter { it }
                .subscribe {
                    finish()
                }
                .addTo(disposeBag)
    }

    override fun onPause() {
        viewModel.dispose()
        super.onPause()
    }

    private fun packageView(ps: PackageState, inflater: LayoutInflater): View {
        val p = ps.pack
        val view = inflater.inflate(R.layout.fragment_add_class_package_item, null)
        // With a weight of 1 for every row, the rows share the packages layout's space equally.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        val margin = convertDpToPixel(this, 2f)
        params.setMargins(margin, margin, margin, margin)
        view.layoutParams = params

        view.findViewById<TextView>(R.id.name).text = p.name
        view.findViewById<TextView>(R.id.metaLabelClasses).text = "${p.count_lessons}"
        view.findViewById<TextView>(R.id.metaLabelHours).text = "${p.duration}"
        // Bought packages hide the lock icon
        view.findViewById<ImageView>(R.id.lockIcon).visibility = if (p.is_bought == true) View.GONE else View.VISIBLE
        // The mobile image set is preferred; images is used only when mobile_images is null.
        val images = p.mobile_images ?: p.images
        Picasso.get().load(images.s3_square_300)
                .into(view.findViewById<ImageView>(R.id.cover))

        // Tapping a row pushes it into selectedPackage, which makes the view model re-emit
        // packages, so all rows are rebuilt with the new highlight.
        view.setOnClickListener { viewModel.selectedPackage.onNext(p.toOptional()) }

        // Only the selected row gets the stroke; the others keep the inflated layout's default
        // background because they are freshly created.
        if (ps.selected == true) view.setBackgroundResource(R.drawable.bg_blue_stroke)

        return view
    }

}
