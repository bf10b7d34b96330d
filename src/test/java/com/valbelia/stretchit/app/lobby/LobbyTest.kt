package com.valbelia.stretchit.app.lobby

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.try_class.TryClassFragment
import com.valbelia.stretchit.app.lobby.try_class.TryClassViewModel
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Launcher.Companion.type
import org.junit.After
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.valbelia.stretchit.services.utils.DataServicing
import com.facebook.internal.FacebookInitProvider
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import stubs.backend.Store

/** Logged out, the app's start opens the Lobby: its welcome screen, sign in, sign up and forgot password. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LobbyTest {
    private val launcher = Launcher(loggedIn = false)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun welcome(): Activity {
        // as Android does at the app's start: the Facebook SDK's init provider (declared in the manifest) runs
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbelia.stretchit.FacebookInitProvider")
        return launcher.launch { it is LobbyActivity && "CONTINUE TO APP" in texts(it) }
    }

    private fun signInScreen(): Activity {
        click(welcome(), "Sign in")
        return launcher.await { "Forgot Password Pls" in texts(it) }
    }

    /** The text of the dialog the app last showed (showErrorMessage's alert). */
    private fun dialogText(): List<String> {
        launcher.idle()
        fun all(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
            else -> emptyList()
        }
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::all).orEmpty()
    }

    /** Whether the Compose button showing [text] takes clicks. */
    private fun enabled(activity: Activity, text: String): Boolean {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        var node: SemanticsNode? = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return SemanticsProperties.Disabled !in node!!.config
    }

    @Test
    fun welcomeShowsAndPreparesItsVideo() {
        val lobby = welcome() as FragmentActivity
        val fragment = lobby.supportFragmentManager.fragments.filterIsInstance<TryClassFragment>().single()
        val vm = fragment.viewModelStore.keys().map { fragment.viewModelStore[it] as ViewModel }.filterIsInstance<TryClassViewModel>().single()
        launcher.idle()
        val item = vm.exoPlayer.currentMediaItem!!
        assertEquals(R.raw.first_screen_big_quality.toString(), item.localConfiguration!!.uri.path!!.trim('/'))
        assertTrue(vm.exoPlayer.playWhenReady)
        assertTrue("Sign in" in texts(lobby))
    }

    @Test
    fun logInGoesToTheHost() {
        val login = signInScreen()
        type(login, "Mail Label", Store.SEED_EMAIL)
        type(login, "Password", Store.SEED_PASSWORD)
        click(login, "LOG IN")
        launcher.await { it is HostActivity }
        val state = GlobalContext.get().get<State>()
        assertTrue(state.isLogged())
        assertEquals(Store.SEED_EMAIL, state.user?.email)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = signInScreen()
        type(login, "Mail Label", Store.SEED_EMAIL)
        type(login, "Password", "wrong-password")
        click(login, "LOG IN")
        launcher.await { "Invalid credentials." in dialogText() } // the server's message (its error_description)
        assertTrue(launcher.current is LobbyActivity)
        assertTrue(!GlobalContext.get().get<State>().isLogged())
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        val login = signInScreen()
        type(login, "Mail Label", Store.SEED_EMAIL)
        click(login, "Forgot Password Pls")
        val forgot = launcher.await { "REQUEST NEW PASSWORD" in texts(it) }
        click(forgot, "REQUEST NEW PASSWORD")
        launcher.await { store.passwordResets.isNotEmpty() }
        assertEquals(listOf(Store.SEED_EMAIL), store.passwordResets)
        launcher.await { "An email has been sent to you" in dialogText() }
    }

    @Test
    fun signUpCreatesTheAccountAndOpensTheLoggedOnboarding() {
        click(signInScreen(), "Registration Title")
        val signUp = launcher.await { "Newcomer registration" in texts(it) }
        type(signUp, "Enter username", "Robin")
        type(signUp, "Enter email", "robin@example.com")
        type(signUp, "Enter password", "secret1")
        click(signUp, "LOGIN")
        launcher.await { it is LoggedOnboardingActivity }
        assertEquals("Robin", store.byEmail("robin@example.com").nickname())
        assertEquals(store.byEmail("robin@example.com").token, GlobalContext.get().get<DataServicing>().getAccessToken())
    }

    @Test
    fun signUpWithATakenEmailOrAnEmptyFieldShowsTheError() {
        click(signInScreen(), "Registration Title")
        val signUp = launcher.await { "Newcomer registration" in texts(it) }
        val before = store.accounts.size
        type(signUp, "Enter username", "Robin")
        type(signUp, "Enter email", Store.SEED_EMAIL)
        assertFalse(enabled(signUp, "LOGIN")) // no password: the button stays off
        type(signUp, "Enter password", "secret1")
        click(signUp, "LOGIN")
        launcher.await { "OK" in dialogText() }
        assertEquals(before, store.accounts.size)
        assertEquals(before, store.accounts.size)
    }

    /** A long upward swipe over the welcome screen, as a finger makes it. */
    private fun swipeUp(activity: Activity) {
        fun compose(v: View): View? = v as? ViewRootForTest as? View ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val view = compose(activity.window.decorView)!!
        val x = view.width / 2f
        var y = view.height * 0.8f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long) = MotionEvent.obtain(down, down + t, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0)
        repeat(12) { y -= 40f; send(MotionEvent.ACTION_MOVE, 16L * (it + 1)) }
        send(MotionEvent.ACTION_UP, 16L * 13)
        launcher.idle()
    }

    @Test
    fun aLongSwipeOnTheWelcomeScreenSwitchesTheEnvironmentWithItsCode() {
        val lobby = welcome()
        val data = GlobalContext.get().get<DataServicing>()
        val env = data.getEnvironment()
        swipeUp(lobby)
        launcher.await { "Switch to ${env.opposite().name}" in texts(it) }
        type(lobby, "Code", "12345") // a wrong code closes the dialog and switches nothing
        click(lobby, "Ok")
        launcher.await { "Switch to ${env.opposite().name}" !in texts(it) }
        assertEquals(env, data.getEnvironment())
        swipeUp(lobby)
        type(lobby, "Code", "49773")
        click(lobby, "Ok")
        launcher.await { data.getEnvironment() == env.opposite() }
        swipeUp(lobby) // the dialog now offers the way back
        launcher.await { "Switch to ${env.name}" in texts(it) }
    }
}
