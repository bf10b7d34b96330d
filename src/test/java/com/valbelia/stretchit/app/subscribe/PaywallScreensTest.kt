package com.valbelia.stretchit.app.subscribe

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valbelia.stretchit.app.discount_offer.LtoActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.special_offers.SpecialOfferActivity
import com.valbelia.stretchit.app.web_sale.SaleBottomPopup
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Launcher.Companion.type
import com.valbelia.stretchit.testing.Views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The paywalls by the app's links, tapped outside the app while logged out: the start hands the link to the Host, whose
 * sign-in gate (SignActivity) comes first; once signed up, the Host opens the paywall the link names. Play Billing as served
 * here is unavailable, so no product and no purchase comes from it: nothing makes the new user paid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaywallScreensTest {
    private val launcher = Launcher(loggedIn = false)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    /** A tapped app link: the system gives it to the app's link handler (DeepLinkHandlerActivity), which starts the app with it. */
    private fun openLink(path: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://web.fitness.example/app/$path")).setPackage(launcher.app.packageName)
        return launcher.launch(link) { it is SignActivity && "Newcomer registration" in texts(it) }
    }

    private fun signUp(gate: Activity, email: String) {
        type(gate, "Enter username", "Robin")
        type(gate, "Enter email", email)
        type(gate, "Enter password", "secret1")
        click(gate, "LOGIN")
    }

    /** The app holds no paid subscription, and the stand-in got no receipt and holds no subscription of the user. */
    private fun assertUnpaid(email: String) {
        assertTrue(GlobalContext.get().get<State>().subs.value?.items.isNullOrEmpty())
        val user = store.byEmail(email).id
        assertTrue(store.receipts.isEmpty() && store.subscriptions.values.none { it.get("_user")?.asInt == user })
    }

    @Test
    fun thePaywallLinkAsksToSignUpThenOpensTheMainPaywallWhereBuyingIsNotPaid() {
        signUp(openLink("paywall"), "robin@example.com")
        val paywall = launcher.await { it is SubscribeActivity && "SUBSCRIBE ACTION SUBSCRIBE" in texts(it) }
        assertEquals(store.byEmail("robin@example.com").token, GlobalContext.get().get<DataServicing>().getAccessToken())
        click(paywall, "SUBSCRIBE ACTION SUBSCRIBE") // Play gave the paywall no products: the purchase fails with the code's message
        launcher.await { Views.dialogTexts().any { it.contains("paywall") } }
        assertTrue(launcher.current is SubscribeActivity)
        assertUnpaid("robin@example.com")
    }

    @Test
    fun theTypedPaywallLinkOpensTheSpecialOfferAfterSignUp() {
        signUp(openLink("paywall?type=special1"), "kim@example.com")
        val offer = launcher.await { it is SpecialOfferActivity && "Special offer title 1" in texts(it) }
        click(offer, "TRIAL MAIN ACTION") // its paywall did not load: the purchase does nothing
        launcher.idle(500)
        assertEquals(offer, launcher.current)
        assertUnpaid("kim@example.com")
    }

    /** The limited-time offer as the lobby and the logged onboarding start it (LtoActivity.start(this, false)). */
    @Test
    fun theLimitedTimeOfferShowsAndItsBuyButtonStartsNoPurchase() {
        val start = Intent(launcher.app, LtoActivity::class.java).putExtra("isFromNoUser", false)
        val offer = launcher.launch(start) { it is LtoActivity && "Limited time" in texts(it) }
        click(offer, texts(offer).first { it.equals("Discount offer action", true) }) // Play gave no discount product: no purchase starts
        launcher.idle(500)
        assertEquals(offer, launcher.current)
        assertTrue(GlobalContext.get().get<State>().subs.value?.items.isNullOrEmpty() && store.receipts.isEmpty())
    }

    @Test
    fun theSalesLinkShowsTheSalePopupOverTheHostWhereBuyingIsNotPaid() {
        signUp(openLink("sales"), "ash@example.com")
        val host = launcher.await { it is HostActivity && (it as FragmentActivity).supportFragmentManager.findFragmentByTag("SaleBottomPopup") != null }
        assertTrue(host.supportFragmentManagerPopup() is SaleBottomPopup && "Restore purchases" in texts(host))
        click(host, "SUBSCRIBE") // the sale's paywall never loaded: the purchase fails with the code's message
        launcher.await { Views.dialogTexts().any { it.contains("paywall") } }
        assertUnpaid("ash@example.com")
    }

    private fun Activity.supportFragmentManagerPopup() = (this as FragmentActivity).supportFragmentManager.findFragmentByTag("SaleBottomPopup")
}
