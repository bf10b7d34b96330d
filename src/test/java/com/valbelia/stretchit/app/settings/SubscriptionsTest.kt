/*
 * Drives the subscriptions screen, reached from the settings hub, against the test backend's store
 * with a logged-in launcher. One test puts a web subscription straight into the store. It then
 * checks that cancel and restore each pass through a confirmation dialog, change the stored status
 * and swap the button the screen shows. The other test checks that restoring store purchases, with
 * nothing bought, shows the "no active subscription" message and leaves no receipt. Each test gets
 * a fresh launcher, which is stopped after it.
 */
package com.valbelia.stretchit.app.settings

import com.google.gson.JsonObject
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Manage subscriptions, from the settings hub: a web (Stripe) subscription the backend holds is cancelled and restored;
 *  restoring store purchases finds none on Google Play, as nothing is paid here. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionsTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * A getter, so each use reads the store from the launcher's server at that moment rather than
     * once at construction.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    /**
     * Opens the settings hub and taps its subscriptions entry. It returns the
     * SubscriptionsActivity once the launcher sees one.
     */
    private fun subscriptions() = click(launcher.settings(), str(R.string.subscriptions)).let { launcher.await { it is SubscriptionsActivity } }

    @Test
    fun aWebSubscriptionIsListedCancelledAndRestored() {
        val sub = JsonObject().apply { // as the web shop would have left it
            addProperty("_user", store.byEmail(Store.SEED_EMAIL).id); addProperty("id", 7); addProperty("payment_system", "stripe")
            addProperty("title", "Premium monthly"); addProperty("description", "Every class"); addProperty("price_with_period", "$9.99 / month")
            addProperty("price_description", "Billed monthly"); addProperty("status", "active"); addProperty("trial", false)
            // The expiry is twenty days from now (86_400_000 ms a day), written as
            // yyyyMMdd'T'HHmmss with the US locale so the digits don't depend on the host's
            // locale.
            addProperty("expired", SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(Date(System.currentTimeMillis() + 20 * 86_400_000L)))
            addProperty("next_invoice_amount", 9.99); addProperty("duration_unit", "month"); addProperty("duration", 1)
        }
        // The key is the same id 7 the object carries. The status checks below read this very
        // object, so they pass only if the backend changes it in place.
        store.subscriptions[7] = sub
        val screen = subscriptions()
        launcher.await { "Premium monthly" in texts(it) && "$9.99 / month" in texts(it) }
        // Button labels are matched upper-cased, as the screen shows them.
        click(screen, str(R.string.cancel).uppercase())
        launcher.await { str(R.string.subscriptions_cancel_confirm_title) in texts(it) }
        click(screen, str(R.string.ok))
        // The restore button appearing is the sign that the cancel went through and the item was
        // redrawn.
        launcher.await { str(R.string.subscription_restore).uppercase() in texts(it) }
        assertEquals("cancelled", sub.get("status").asString)
        click(screen, str(R.string.subscription_restore).uppercase())
        launcher.await { str(R.string.subscriptions_restore_confirm_title) in texts(it) }
        click(screen, str(R.string.ok))
        launcher.await { str(R.string.cancel).uppercase() in texts(it) }
        assertEquals("active", sub.get("status").asString)
    }

    @Test
    fun restoringStorePurchasesFindsNone() {
        val screen = subscriptions()
        launcher.await { str(R.string.subscriptions_absent) in texts(it) }
        click(screen, str(R.string.restore))
        launcher.await { str(R.string.no_active_subscription_exception) in texts(it) } // Google Play (its stand-in) holds no purchase
        assertTrue(store.receipts.isEmpty())
    }
}
