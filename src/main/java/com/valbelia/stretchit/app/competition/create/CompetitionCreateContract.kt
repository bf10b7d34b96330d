/*
 * Opens CreateCompetitionActivity with no input and reads back the competition that activity
 * returns as its result.
 */
package com.valbelia.stretchit.app.competition.create

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2

class CompetitionCreateContract : ActivityResultContract<Unit, CompetitionV2?>() {
    override fun createIntent(context: Context, input: Unit) = Intent(context, CreateCompetitionActivity::class.java)

    /**
     * The result code is not checked; no intent, a missing or non-CompetitionV2 extra, or any
     * exception while reading all yield null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CompetitionV2? = try {
        intent?.let {
            intent.getParcelableExtra<Parcelable>("competition") as? CompetitionV2
        }
    } catch (e: Exception) {
        null
    }
}
