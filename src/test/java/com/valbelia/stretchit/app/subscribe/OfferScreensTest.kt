package com.valbelia.stretchit.app.subscribe

import android.content.Intent
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.discount_offer.DiscountOfferAfterTrialSkipActivity
import com.valbelia.stretchit.app.single_program_paywall_upgrade.SingleProgramPaywallUpgradeActivity
import com.valbelia.stretchit.app.web_sale.WebSaleActivity
import com.valbelia.stretchit.app.settings.disabled
import com.valbelia.stretchit.core_lib.dataset.AppOptions
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Views
import com.valbelia.stretchit.testing.subscribeOnPlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/**
 * The offers that nothing in the app starts (registered, so an intent starts each, built as its own start() builds it),
 * seen by the stand-in's unpaid user. Adapty (stand-in) serves the discount and main paywalls as its dashboard does; Google
 * Play (stand-in) answers every purchase unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OfferScreensTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun assertUnpaid() {
        assertTrue(GlobalContext.get().get<State>().subs.value?.items.isNullOrEmpty())
        val user = store.byToken(Store.SEED_TOKEN).id
        assertTrue(store.receipts.isEmpty() && store.subscriptions.values.none { it.get("_user")?.asInt == user })
    }

    /** DiscountOfferAfterTrialSkipActivity.start(context, isFromNoUser = false), once the app's start has loaded the paywalls. */
    @Test
    fun theDiscountAfterTrialSkipShowsAdaptysPricesAndBuyingGetsTheCodesErrorNotAPurchase() {
        val started = System.currentTimeMillis()
        launcher.app.packageManager // the app starts: it loads the paywalls, and again 3 s later
        val paywalls = GlobalContext.get().get<PaywallRepository>()
        while (System.currentTimeMillis() - started < 4_000 || paywalls.discount == null) {
            check(System.currentTimeMillis() - started < 30_000) { "the discount paywall never loaded" }
            launcher.idle()
        }

        val start = Intent(launcher.app, DiscountOfferAfterTrialSkipActivity::class.java).putExtra("isFromNoUser", false)
        val offer = launcher.launch(start) { it is DiscountOfferAfterTrialSkipActivity && shows("Limited time", "$119.99", "$ 59.99", "$4 / Month")(it) }
        click(offer, texts(offer).first { it.equals("Discount offer action", true) })
        // Adapty's purchase is not paid (Play can't charge): the code's message, and the offer can be tried again
        launcher.await { Views.dialogTexts().contains(launcher.app.getString(R.string.error_product_not_paid)) && !disabled(offer, "DISCOUNT OFFER ACTION") }
        assertEquals(offer, launcher.current)
        assertUnpaid()
    }

    /** Its upgrade button opens the paywall (SubscriptionContract), whose purchase Play does not charge. */
    @Test
    fun theSingleProgramUpgradeOpensThePaywallWhereBuyingIsNotPaid() {
        val start = Intent(launcher.app, SingleProgramPaywallUpgradeActivity::class.java)
        val upgrade = launcher.launch(start) { it is SingleProgramPaywallUpgradeActivity && shows("Sppua title", "Sppua bonuses")(it) }
        click(upgrade, texts(upgrade).first { it.equals("Sppua upgrade button", true) })
        val paywall = launcher.await { it is SubscribeActivity && shows("$19.99", "$119.99", "START TRIAL")(it) }
        click(paywall, "START TRIAL")
        launcher.subscribeOnPlay()
        launcher.await { "ProductNotPaid" in Views.dialogTexts() }
        assertUnpaid()
    }

    /** WebSaleActivity.start(appOptions, apiKey, activity): the sale from the options; buying hands the web shop page to the browser. */
    @Test
    fun theWebSaleShowsItsOptionsAndBuyingOpensTheWebShopNotAPurchase() {
        val options = AppOptions("spring", "All classes<br>half off", "#112233", "49.99", "#FF0000", "Ends May 1", "-50%", "#00FF00", null)
        val start = Intent(launcher.app, WebSaleActivity::class.java).putExtra("APP_OPTIONS", options).putExtra("API_KEY", Store.SEED_TOKEN)
        val sale = launcher.launch(start) { it is WebSaleActivity && "Ends May 1" in texts(it) }
        assertTrue(texts(sale).containsAll(listOf("All classes\nhalf off", "$49.99 / year\n50% off the monthly price", "-50%")))
        Views.click(sale, R.id.buyNow)
        val browser = shadowOf(sale).nextStartedActivity
        assertTrue(browser.selector!!.hasCategory(Intent.CATEGORY_APP_BROWSER))
        assertEquals("https://web.shop.example/app/packages?ApiKey=${Store.SEED_TOKEN}&bundle=true", browser.data.toString())
        assertTrue(sale.isFinishing)
        assertUnpaid()
    }
}
