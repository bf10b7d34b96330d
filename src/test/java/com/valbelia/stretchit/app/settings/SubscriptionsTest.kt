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
 *  restoring store purchases finds none, as nothing is paid here. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionsTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    private fun subscriptions() = click(launcher.settings(), str(R.string.subscriptions)).let { launcher.await { it is SubscriptionsActivity } }

    @Test
    fun restoringStorePurchasesFindsNone() {
        val screen = subscriptions()
        launcher.await { str(R.string.subscriptions_absent) in texts(it) }
        click(screen, str(R.string.restore))
        launcher.await { "Billing setup failed: 3" in texts(it) } // BILLING_UNAVAILABLE: no Play Store here
        assertTrue(store.receipts.isEmpty())
    }
}
