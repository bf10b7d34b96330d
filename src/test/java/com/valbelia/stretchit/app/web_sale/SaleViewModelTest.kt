/*
 * Checks SaleViewModel using a sale definition placed in Firebase Remote Config defaults under the
 * environment's sale_data key, with Play billing from AppTestEnv. The view model turns the "en"
 * entry's fields into screenState and takes its price from the yearly product. A purchase goes to
 * Play, and the result comes back on the action flow as ShowError. The await helper idles the main
 * looper in 100 ms steps with short real sleeps, so both main-thread and background work can move
 * on, and it fails after 20 seconds.
 */
package com.valbelia.stretchit.app.web_sale

import android.app.Activity
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.testing.playBilling
import com.valbelia.stretchit.testing.subscribeOnPlay
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The sale popup's view model: the sale's look from remote config (for the app's locale), its price from the paywall's yearly
 *  Play product when the user has no upgrade offer; buying goes to Google Play (its stand-in), which does not pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SaleViewModelTest {
    private val env = AppTestEnv()

    @After
    fun tearDown() = env.stop()

    private fun await(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
    }

    @Test
    fun thePopupShowsTheSaleAndTheYearlyPriceAndABuyIsNotPaid() {
        // The key depends on the environment DataServicing reports, so it is built with getEnvKey
        // rather than written out.
        val key = RemoteConfigKey.sale_data.getEnvKey(env.get<DataServicing>().getEnvironment())
        val sale = """{"en":{"image_url":"https://img.example/sale.png","description":"All classes","offer":"-50%","endOn":"Ends Sunday",
            "price_color":"#FF0000","button_color":"#00FF00"}}"""
        // Defaults are enough, because Remote Config returns a key's default when no fetched value
        // overrides it.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(key to sale))
        await { defaults.isComplete }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val state = env.get<State>()
        val vm = SaleViewModel(env.playBilling(activity), state, env.get(), env.get(), env.get(), env.get(), env.get())
        // The test waits on the price, which comes from Play's product details, and then expects
        // the other fields to be set as well.
        await { vm.screenState.value.price.isNotEmpty() }

        val shown = vm.screenState.value
        assertEquals("https://img.example/sale.png", shown.coverLink)
        assertEquals("-50%", shown.saleOffer)
        assertEquals("Ends Sunday", shown.saleEnd)
        assertEquals("#00FF00", shown.buttonColor)
        assertEquals("#FF0000", shown.priceColor)
        assertEquals("All classes", shown.description)
        // $119.99 is Play's price for the paywall's yearly product.
        assertEquals("$119.99", shown.price)

        // no upgrade offer, so the popup's buy button purchases the yearly product
        assertNull(vm.upgradeOption?.firstOrNull())
        // UNDISPATCHED starts collecting on this thread before purchase runs, so the first emitted
        // action cannot be missed.
        val answer = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.action.first() }
        vm.purchase()
        // The callback lets the Play purchase flow idle the main looper between its steps.
        env.subscribeOnPlay { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        await { answer.isCompleted }
        // Play can't charge here (BILLING_UNAVAILABLE): the purchase is not paid
        assertEquals("ProductNotPaid", (runBlocking { answer.await() } as SubscriptionsAction.ShowError).error.message)
        // The failed purchase leaves no subscription in State.
        assertNull(state.subs.value)
    }
}
