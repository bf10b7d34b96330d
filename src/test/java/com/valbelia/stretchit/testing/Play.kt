package com.valbelia.stretchit.testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.BillingRepositoryImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.play.PlayBillingService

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

/**
 * Play's purchase flow once the app launched it, for tests that follow no activities (no [Launcher]): the activity Play Billing
 * starts (its ProxyBillingActivity) opens Play's purchase screen (the stand-in), where the user taps Subscribe; its answer goes back.
 */
fun AppTestEnv.subscribeOnPlay(idle: () -> Unit) {
    fun opened(): Activity {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(app).nextStartedActivity?.let { return Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get() }
            check(System.currentTimeMillis() < deadline) { "no purchase flow started" }
            idle()
        }
    }
    val proxy = opened()
    val screen = opened()
    Launcher.click(screen, "Subscribe")
    shadowOf(proxy).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** The user taps Subscribe on Play's purchase screen (the stand-in) once the app's purchase has opened it; it answers unpaid. */
fun Launcher.subscribeOnPlay() = Launcher.click(await { it is PlayBillingService.PurchaseScreen }, "Subscribe")
