/*
 * Activity-result contract that launches either a web paywall activity or the native subscribe
 * activity, and returns the request code on success. createIntent attaches the request code as
 * "param" and a subscriptions web URL to both kinds of launch, whichever activity is chosen. The
 * URL is built from the current environment, the stored access token and an optional product id.
 * parseResult reads "param" back from the result intent.
 */
package com.valbelia.stretchit.app.subscribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.active_sweat_paywall.ActiveSweatPaywallActivity
import com.valbelia.stretchit.core_lib.services.Environment

class SubscriptionContract : ActivityResultContract<SubscribeInput, Int?>() {
    override fun createIntent(context: Context, input: SubscribeInput): Intent {

        val intent = Intent(
            context, if (input.isWebNeed)
                ActiveSweatPaywallActivity::class.java
            else
                SubscribeActivity::class.java,
        )
        // The launched activity must return this extra in its result intent for parseResult to
        // report it.
        intent.putExtra("param", input.requestCode)

        // Any environment other than production uses the staging host.
        val baseUrl = if (StretchitApplication.dataServicing.getEnvironment() == Environment.production) {
            "https://web.fitness-app.example"
        } else {
            "https://stage-web.fitness-app.example"
        }

        val uriBuilder = Uri.parse("$baseUrl/app/profile/subscriptions").buildUpon()

        val accessToken = StretchitApplication.dataServicing.getAccessToken()
        uriBuilder.appendQueryParameter("apiKey", accessToken)

        // Without a productId the URL simply omits that query parameter.
        if(input.productId != null) {
            uriBuilder.appendQueryParameter("productId", input.productId)
        }
        val uri = uriBuilder.build()

        intent.putExtra("url", uri.toString())
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        val param = intent?.getIntExtra("param", 0)
        // Returns the request code only on RESULT_OK with a nonzero "param"; a missing intent, a
        // missing extra (read as 0) or a request code of 0 all produce null.
        return if (resultCode == Activity.RESULT_OK && (param == null || param != 0)) {
            param
        } else {
            null
        }
    }
}
