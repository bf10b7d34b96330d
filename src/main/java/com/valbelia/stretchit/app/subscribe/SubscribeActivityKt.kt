/*
 * Opens one of two paywalls: the web paywall, which gets the environment, access token and product
 * id from the app's data service, or the native SubscribeActivity. The Fragment overload delegates
 * through requireContext, so it throws if the fragment is detached.
 */
package com.valbelia.stretchit.app.subscribe

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.active_sweat_paywall.ActiveSweatPaywallActivity

fun Context.startPaywall(isWebNeed: Boolean, productId: String? = null) {
    if (isWebNeed) {
        // A missing access token is sent as an empty string.
        ActiveSweatPaywallActivity.startUpdate(
            context = this,
            environment = StretchitApplication.dataServicing.getEnvironment(),
            apiKey = StretchitApplication.dataServicing.getAccessToken() ?: "",
            productId = productId
        )
    } else {
        // No "param" extra is set here, and startActivity returns no result to this caller.
        val intent = Intent(this, SubscribeActivity::class.java)
        startActivity(intent)
    }
}

fun Fragment.startPaywall(isWebNeed: Boolean, productId: String? = null) = requireContext().startPaywall(isWebNeed, productId = productId)
