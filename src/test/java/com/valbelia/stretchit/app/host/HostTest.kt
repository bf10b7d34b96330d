package com.valbelia.stretchit.app.host

import android.Manifest
import android.app.Activity
import com.google.gson.JsonParser
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.home.HomeScreenViewModel
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.utils.DeepLink
import java.net.URL
import java.util.Date
import java.util.TimeZone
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

/** The main screen of a logged-in user: home's plan for today and the rate-the-app dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HostTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()
    private val user get() = store.byToken(Store.SEED_TOKEN)

    @After
    fun tearDown() = launcher.stop()

    private fun shows(vararg texts: String) = { a: Activity -> a is HostActivity && Launcher.texts(a).containsAll(texts.toList()) }

    /** The host as BootstrapActivity opens it for a logged-in user. */
    private fun openHost(): Activity {
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is HomeFragment } }
    }

    @Test
    fun homeShowsTodaysPlanDailyClassAndNewClasses() {
        val joined = Store.Joined().apply { userId = user.id; challengeId = 1; complexity = 1; startDate = Date(); tz = TimeZone.getDefault() }
        store.joined.add(joined); store.schedule(joined)
        val daily = JsonParser.parseString(URL(launcher.server.baseUrl() + "api/v2/lesson/of/day").readText()).asJsonObject.get("name").asString
        val newest = store.lessons.values.filter { it.get("package").asInt != Store.TUTORIAL_PACKAGE }.maxBy { it.get("id").asInt }.get("name").asString

        openHost()
        launcher.await(until = shows("7-Day Flexibility", "Home daily action title", daily, "Home programs action title", newest))
    }

    /** After a rotation the host is made anew from its saved state; a link it is then handed still reaches home's daily class (for this unpaid user its paywall). */
    @Test
    fun theDailyClassLinkOpensOnAHostMadeAnew() {
        val host = openHost()
        host.finish()
        val again = launcher.rotated(host) as HostActivity
        val daily = JsonParser.parseString(URL(launcher.server.baseUrl() + "api/v2/lesson/of/day").readText()).asJsonObject.get("name").asString
        // home's tab holds its own fragment again, resumed, with its data in (a restored one shows the same texts until then)
        launcher.await(until = { shows("Home daily action title", daily)(it) && again.homeFragment.isResumed })
        again.handleDeepLinking(DeepLink.DailyClass()) // as home's banners and the host's own links hand it over
        launcher.await { it is SubscribeActivity }
    }

    @Test
    fun rateDialogYesAsksForAReviewAndLeavesMailingAlone() {
        launcher.app // the app's start
        HomeScreenViewModel.isNeedShowRateDialog = true // as requestReviewFlow leaves it after a class
        val host = openHost()
        launcher.await(until = shows("Rate dialog title"))
        Launcher.click(host, "YES")
        launcher.idle()
        assertTrue(GlobalContext.get().get<DataServicing>().isScreenShowed("REVIEW_SCREEN"))
        assertEquals(false, user.user.get("is_mailing_confirmed").asBoolean)
    }

    @Test
    fun stayInTouchYesConfirmsMailingOnTheServer() {
        launcher.app
        GlobalContext.get().get<DataServicing>().showLocalScreen("TABS_POPUP_SCREEN2") // the tabs hint was seen on an earlier run
        user.user.addProperty("created_at", "20200101T100000") // an account older than a day
        val host = openHost()
        launcher.await(until = shows("Stay in touch message title"))
        Launcher.click(host, "YES")
        launcher.await { user.user.get("is_mailing_confirmed").asBoolean }
    }
}
