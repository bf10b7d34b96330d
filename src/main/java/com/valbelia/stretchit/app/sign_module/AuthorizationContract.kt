/*
 * Launches SignActivity for a result and maps its reply back to the request id. createIntent
 * copies each SignConfig field into the extras SignActivity reads, and parseResult reads the
 * "param" extra that SignActivity echoes after sign-in.
 */
package com.valbelia.stretchit.app.sign_module

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valbelia.stretchit.app.sign_module.SignActivity.Companion.IS_SHOW_ON_BOARDING
import com.valbelia.stretchit.app.sign_module.SignActivity.Companion.IS_START_FROM_LOGIN
import com.valbelia.stretchit.app.sign_module.SignActivity.Companion.IS_START_FROM_TRIAL

class AuthorizationContract : ActivityResultContract<SignConfig, Int?>() {

    override fun createIntent(context: Context, input: SignConfig): Intent =
        Intent(context, SignActivity::class.java)
            .putExtra(IS_START_FROM_LOGIN, input.isStartFromLogin)
            .putExtra(IS_SHOW_ON_BOARDING, input.isShowOnBoarding)
            .putExtra(IS_START_FROM_TRIAL, input.isStartFromTrial)
            .putExtra("param", input.requestId)

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        return when (resultCode) {
            // Only RESULT_OK with a non-zero id gives a value. A missing intent or an id of 0
            // gives null, so 0 cannot serve as a request id.
            Activity.RESULT_OK -> intent?.getIntExtra("param", 0)
                .let { if (it == 0) null else it }
            else -> null
        }
    }

}
