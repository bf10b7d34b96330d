/*
 * Both functions check whether "REVIEW_SCREEN" is recorded as shown in DataServicing and act only
 * while it is not. The Activity function just raises a static flag on HomeScreenViewModel, while
 * the HomeFragment function shows the rating yes/no dialog.
 */
package com.valbelia.stretchit.app.review

import android.app.Activity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.home.HomeScreenViewModel
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialog
import com.valbelia.stretchit.services.utils.DataServicing
import org.koin.android.ext.android.inject

fun Activity.requestReviewFlow(showContactUs: () -> Unit, onDone: () -> Unit) {
    val service: DataServicing by inject()
    val shouldShow = !service.isScreenShowed("REVIEW_SCREEN")
    if (shouldShow) {
        // Only the flag differs between the two branches, and onDone runs either way, so the
        // caller goes on without waiting.
        HomeScreenViewModel.isNeedShowRateDialog = true
        onDone()
    } else {
        onDone()
    }
}

fun HomeFragment.showRateDialog(onDone: () -> Unit) {
    val service: DataServicing by inject()
    val shouldShow = !service.isScreenShowed("REVIEW_SCREEN")
    if (shouldShow) {
        // This branch never calls onDone.
        YesNoDialog.newInstance(
            getString(R.string.rate_dialog_title),
            getString(R.string.rate_dialog_text),
            true
        ).show(childFragmentManager, "requestReviewFlow") // a child, so its buttons reach this fragment's review handling
    } else {
        onDone()
    }
}
