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
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Launcher.Companion.type
import com.valbelia.stretchit.testing.Views
import com.valbelia.stretchit.testing.subscribeOnPlay
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.LobbyActivity
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import stubs.play.PlayBillingService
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
 * sign-in gate (SignActivity) comes first; once signed up, the Host opens the paywall the link names. Remote Config and Google
 * Play (their stand-ins) serve the paywalls and their products; Play's purchase screen answers every purchase unpaid, so
 * nothing makes the new user paid. Also the lobby's trial offer after the quiz.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaywallScreensTest {
    private val launcher = Launcher(loggedIn = false)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() {
        QuizeStore.clear()
        launcher.stop()
    }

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
        // the new user may start a trial; the plans' prices are Play's for the paywall's products
        val paywall = launcher.await { it is SubscribeActivity && shows("$19.99", "$119.99", "START TRIAL")(it) }
        assertEquals(store.byEmail("robin@example.com").token, GlobalContext.get().get<DataServicing>().getAccessToken())
        click(paywall, "START TRIAL")
        launcher.subscribeOnPlay() // Play can't charge: the purchase is not paid, which the paywall shows
        launcher.await { "ProductNotPaid" in Views.dialogTexts() }
        assertTrue(launcher.current is SubscribeActivity)
        assertUnpaid("robin@example.com")
    }

    @Test
    fun theTypedPaywallLinkOpensTheSpecialOfferAfterSignUp() {
        signUp(openLink("paywall?type=special1"), "kim@example.com")
        val offer = launcher.await { it is SpecialOfferActivity && shows("Special offer title 1", "$119.99 / Year", "$19.99 / Month", "Save percent 48")(it) }
        click(offer, "TRIAL MAIN ACTION")
        launcher.subscribeOnPlay()
        launcher.await { "ProductNotPaid" in Views.dialogTexts() }
        assertEquals(offer, launcher.current)
        assertUnpaid("kim@example.com")
    }

    /** The limited-time offer as the lobby and the logged onboarding start it (LtoActivity.start(this, false)). */
    @Test
    fun theLimitedTimeOfferShowsItsDiscountAndBuyingIsNotPaid() {
        val start = Intent(launcher.app, LtoActivity::class.java).putExtra("isFromNoUser", false)
        val offer = launcher.launch(start) { it is LtoActivity && shows("Limited time", "$119.99", "$59.99", "$4 / Month")(it) }
        click(offer, texts(offer).first { it.equals("Discount offer action", true) })
        launcher.subscribeOnPlay()
        launcher.await { launcher.app.getString(R.string.subs_error_not_paid) in Views.dialogTexts() } // the rejection the offer shows
        assertEquals(offer, launcher.current)
        assertTrue(GlobalContext.get().get<State>().subs.value?.items.isNullOrEmpty() && store.receipts.isEmpty())
    }

    @Test
    fun theSalesLinkShowsTheSalePopupOverTheHostWhereBuyingIsNotPaid() {
        signUp(openLink("sales"), "ash@example.com")
        val host = launcher.await { it is HostActivity && (it as FragmentActivity).supportFragmentManager.findFragmentByTag("SaleBottomPopup") != null && "$119.99 / year" in texts(it) }
        assertTrue(host.supportFragmentManagerPopup() is SaleBottomPopup && "Restore purchases" in texts(host))
        click(host, "SUBSCRIBE")
        val first = launcher.await { it is PlayBillingService.PurchaseScreen }
        launcher.subscribeOnPlay()
        // not paid: the popup opens Play's purchase again, and the user leaves it
        val again = launcher.await { it is PlayBillingService.PurchaseScreen && it != first }
        again.onBackPressed()
        launcher.await { it == host }
        assertUnpaid("ash@example.com")
    }

    /** The lobby's trial offer after the quiz (its answers as the chat's last question stores them): the program's animation,
     *  how the trial works, then the offer with the plans' prices; buying is not paid; its close opens the limited-time offer. */
    @Test
    fun afterTheQuizTheTrialOfferShowsThePlansPricesAndItsCloseOpensTheLimitedTimeOffer() {
        val lobby = launcher.launch { it is LobbyActivity && "CONTINUE TO APP" in texts(it) } as LobbyActivity
        QuizeStore.setAnswers(mapOf(37 to 0), null)
        lobby.nextStep()
        launcher.await { texts(it).any { t -> t.equals("Lets go", true) } } // how the trial works, once the animation has run
        click(lobby, texts(lobby).first { it.equals("Lets go", true) })
        launcher.await(until = shows("$19.99", "$119.99", "START TRIAL"))
        click(lobby, "START TRIAL")
        launcher.subscribeOnPlay()
        launcher.await { "ProductNotPaid" in Views.dialogTexts() }
        Views.clickDialog("OK")
        Views.clickIcon(lobby.window.decorView, 0) // the offer's close
        launcher.await { it is LtoActivity && shows("$119.99", "$59.99")(it) }
        assertTrue(store.receipts.isEmpty())
    }

    private fun Activity.supportFragmentManagerPopup() = (this as FragmentActivity).supportFragmentManager.findFragmentByTag("SaleBottomPopup")
}
