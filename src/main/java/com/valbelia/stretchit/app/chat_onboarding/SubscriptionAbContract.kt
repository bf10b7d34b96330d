/*
 * Launches SubscribeAbTestActivity with the Int input as its "param" extra and returns the raw
 * result code, RESULT_OK or RESULT_CANCELED, ignoring the returned intent.
 */
package com.valbelia.stretchit.app.chat_onboarding

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class SubscriptionAbContract : ActivityResultContract<Int, Int?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        val intent = Intent(context, SubscribeAbTestActivity::class.java)
        intent.putExtra("param", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        return resultCode
    }
}
