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
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignFragment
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
import org.robolectric.RobolectricTestRunner
import com.valbelia.stretchit.services.utils.DataServicing
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import stubs.backend.Store
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import android.util.Base64
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf

/** Logged out, the app's start opens the Lobby: its welcome screen, sign in (e-mail, Google, Facebook), sign up and forgot password. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LobbyTest {
    private val launcher = Launcher(loggedIn = false)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun welcome(): Activity {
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

    /** The activity the app starts next, taken before the launcher follows it: the sign-in SDK's own screen, which the test answers. */
    private fun started(): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            launcher.idle()
            shadowOf(launcher.app).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing started" }
        }
    }

    /** The new account the stand-in made for the OAuth sign-in, and the app then uses its key. */
    private fun signedInAs(oauth: String): Store.Account {
        launcher.await { it is LoggedOnboardingActivity } // a new account: isNew, so the logged onboarding
        val account = store.accounts.values.single { it.oauth == oauth }
        assertEquals(account.token, GlobalContext.get().get<DataServicing>().getAccessToken())
        assertTrue(GlobalContext.get().get<State>().isLogged())
        return account
    }

    @Test
    fun googleSignInLogsInWithTheIdTokenItReturns() {
        val login = signInScreen()
        click(login, "Sign In Google")
        val request = started()
        assertEquals(SignInHubActivity::class.java.name, request.component?.className) // the SDK's sign-in activity
        // what SignInHubActivity hands back once the user picked an account: the account with its id token (a JWT)
        fun b64(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = b64("""{"alg":"RS256"}""") + "." + b64("""{"sub":"g-4711","email":"ann@example.com","name":"Ann"}""") + ".sig"
        val account = GoogleSignInAccount.zaa("g-4711", idToken, "ann@example.com", "Ann", "Ann", null, null, 0L, "g-4711", emptySet<Scope>())
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        val created = signedInAs("google:g-4711")
        assertEquals("ann@example.com", created.email())
        assertEquals("Ann", created.nickname())
    }

    @Test
    fun withoutPlayServicesGoogleSignInShowsTheSdksError() {
        val before = store.accounts.size
        click(signInScreen(), "Sign In Google")
        // followed as Android does: no Play services here, so the SDK's activity answers its sign-in error at once
        launcher.await { "12500: " in dialogText() }
        assertTrue(launcher.current is LobbyActivity)
        assertEquals(before, store.accounts.size)
    }

    @Test
    fun facebookSignInLogsInWithTheAccessTokenItReturns() {
        val login = signInScreen()
        click(login, "Sign In Fb")
        val intent = started()
        assertEquals(FacebookActivity::class.java.name, intent.component?.className) // the SDK's login activity
        // what FacebookActivity hands back once the user allowed it: the request it was given, with the granted token
        val request = intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-1", request.applicationId, "10001", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        signedInAs("facebook:fb-token-1")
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

    /** The sign-in gate (SignActivity, which the Host opens for a link that needs an account) is made anew from its saved state on a rotation: one host fragment in its frame. */
    @Test
    fun theSignInGateSurvivesARotation() {
        val gate = launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://web.fitness.example/app/favorites"))) { it is SignActivity && "LOG IN" in texts(it) }
        // as Android recreates it (Robolectric's recreate() wants a window already drawn, which the Launcher's paused frames don't give)
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(gate, it) }
        val again = Robolectric.buildActivity(SignActivity::class.java, gate.intent).setup(state).get() // the new one the rotation makes
        assertEquals(1, again.supportFragmentManager.fragments.count { it.id == R.id.frame })
        launcher.await { "LOG IN" in texts(again) }
        assertEquals(1, texts(again).count { it == "LOG IN" })
    }

    /** Logged out, the host's activity tab holds the sign-in; the host is made anew from its saved state on a rotation, and its sign-in shows again. */
    @Test
    fun theHostsSignInTabSurvivesARotation() {
        val host = launcher.launch(Intent(launcher.app, HostActivity::class.java)) { // as the lobby opens it, once home shows
            it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is HomeFragment && f.isResumed }
        } as HostActivity
        host.goToTab(3)
        launcher.await { host.supportFragmentManager.fragments.map { it.javaClass } == listOf(SignFragment::class.java) && "Already have account" in texts(host) }
        host.finish()
        val again = launcher.rotated(host) as HostActivity
        launcher.await { it === again && again.supportFragmentManager.fragments.any { f -> f is HomeFragment && f.isResumed } } // as the host made anew settles
        again.goToTab(3)
        launcher.await { it === again && again.supportFragmentManager.fragments.any { f -> f is SignFragment && f.isResumed } && "Already have account" in texts(it) }
    }
}
