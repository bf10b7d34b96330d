/*
 * Wraps GlobalFilterActivity for the Activity Result API. createIntent packs the id sets and an
 * optional current filter, and always turns stub mode off so the activity returns a filter rather
 * than opening results. parseResult reads that filter back from the "RESULT" extra.
 */
package com.valbelia.stretchit.app.filter.global

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.valbelia.stretchit.app.filter.FilterConfig

class GlobalFilterLaunchContract :
    ActivityResultContract<GlobalFilterResultInput, FilterConfig?>() {
    override fun createIntent(context: Context, input: GlobalFilterResultInput): Intent {
        return Intent(context, GlobalFilterActivity::class.java).apply {
            putIntegerArrayListExtra("programsIDs", ArrayList(input.programsIds))
            putIntegerArrayListExtra("lessonsIDs", ArrayList(input.lessonsIds))
            // A null filter adds no extra, so the activity starts from FilterConfig().
            input.filter?.apply {
                putExtra("filter", this)
            }
            putExtra("isNavigateStub", false)
        }
    }

    /**
     * The result code is ignored. A cancel sends no data intent, so it yields null; a clear yields
     * an empty FilterConfig.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): FilterConfig? {
        return intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("RESULT", FilterConfig::class.java)
            else getParcelableExtra<Parcelable>("RESULT") as? FilterConfig
        }
    }
}
