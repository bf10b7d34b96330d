package com.valbelia.stretchit.testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.BillingRepositoryImpl

/** A Play subscription as Play's product query gives it: each offer is (offer id or null, phases of (micros, billing period)), in USD. */
fun playProduct(id: String, vararg offers: Pair<String?, List<Pair<Long, String>>>): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
        """{"productId":"$id","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[${offers.joinToString(",") { (offer, phases) ->
            """{"offerIdToken":"tk","basePlanId":"b",${offer?.let { "\"offerId\":\"$it\"," } ?: ""}"offerTags":[],"pricingPhases":[${phases.joinToString(",") { (micros, period) ->
                """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"x","billingPeriod":"$period","recurrenceMode":2,"billingCycleCount":1}"""
            }}]}"""
        }}]}"""
    )

/** Play Billing as served (BillingRepositoryImpl on the start's Koin bindings), for an app showing [activity]. */
fun AppTestEnv.playBilling(activity: Activity): BillingRepository {
    val app = StretchitApplication().also {
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(it, this.app)
        it.onActivityCreated(activity, null) // as the app notes the activity it shows
    }
    return BillingRepositoryImpl(app, koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
}
