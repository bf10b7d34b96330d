/*
 * Launches JoinChallengeActivity with a program and its recommended complexity, and turns the
 * activity's reply back into the joined Challenge.
 */
package com.valbelia.stretchit.app.join_challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.valbelia.stretchit.core_lib.dataset.Challenge

/**
 * The getter builds a new contract object on each access.
 */
val Activity.joinChallenge: ActivityResultContract<JoinProgram, Challenge?>
    get() = object : ActivityResultContract<JoinProgram, Challenge?>() {
        override fun createIntent(context: Context, input: JoinProgram): Intent {
            // Builds the intent from the receiver activity, not the context argument, with extra
            // keys matching those JoinChallengeActivity reads.
            val intent = Intent(this@joinChallenge, JoinChallengeActivity::class.java)
            intent.putExtra("challenge", input.program)
            intent.putExtra("recommendedComplexity", input.recommendedComplexity)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Challenge? {
            val data = intent?.let {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        it.getParcelableExtra("challenge", Challenge::class.java)
                    else -> it.getParcelableExtra<Parcelable>("challenge") as? Challenge
                }
            }
            // Null unless the result is RESULT_OK and the extra holds a Challenge, so cancel or
            // back both yield null.
            return if (resultCode == Activity.RESULT_OK && data != null) {
                data
            } else {
                null
            }
        }
    }
