package com.valbelia.stretchit.app.lobby

import E5.A_2
import E5.C_2
import E5.r_2
import E5.x_2
import E5.y_2
import E5.z_2
import S6.l_2
import S6.t_2
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.v_2
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import c6.c_2
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.utils.NetworkUtils
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.showNoInternetConnectionMessage
import f5.k_2
import f5.n
import f5.p_2
import f5.w_2
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import q6.D_2
import w5.f_2
import w5.g_2
import w5.h_2

open class OAuthFragment : BaseFragment() {

    companion object {
        const val GOOGLE_REQUEST = 101
    }

    private lateinit var callbackManager: k_2
    private lateinit var googleSignInClient: c6.a

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Google sign-in options derived from the default options
        val defaultOptions = GoogleSignInOptions.K
        D_2.h(defaultOptions)
        val scopes = HashSet(defaultOptions.b)
        val previousServerClientId = defaultOptions.G
        val account = defaultOptions.c
        val hostedDomain = defaultOptions.H
        val extensions = GoogleSignInOptions.i(defaultOptions.I)
        val logSessionId = defaultOptions.J
        D_2.e("000000000000-placeholder.apps.googleusercontent.com")
        // A server client id already set on the default options must match this one, or sign-in
        // setup fails here.
        D_2.a(
            "two different server client ids provided",
            previousServerClientId == null || previousServerClientId == "000000000000-placeholder.apps.googleusercontent.com"
        )
        scopes.add(GoogleSignInOptions.L)
        // Scope N is dropped when O is present.
        if (scopes.contains(GoogleSignInOptions.O)) {
            val scope = GoogleSignInOptions.N
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // M is added when no account is set or any scope is already present.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.M)
        }
        val googleSignInOptions = GoogleSignInOptions(
            3,
            ArrayList(scopes),
            account,
            true,
            defaultOptions.E,
            defaultOptions.F,
            "000000000000-placeholder.apps.googleusercontent.com",
            hostedDomain,
            extensions,
            logSessionId
        )
        val apiSettings = n6.g_2(o6.a(), Looper.getMainLooper())
        googleSignInClient = c6.a(context, b6.a.a, googleSignInOptions, apiSettings)
        this.callbackManager = h_2()
        val loginManager = A_2.b.c()
        val callbackManager = this.callbackManager
        val facebookCallback = object :
            n<C_2> {
            override fun onCancel() {
                log(
                    "FacebookCallback [onCancel], ${Thread.currentThread().name}"
                )
                // The third argument marks the result as cancelled rather than failed.
                onFacebookAuthResult(Res(null, null, true))
            }

            override fun onError(error: p_2) {
                log(
                    "FacebookCallback [onError], %s",
                    error
                )
                onFacebookAuthResult(Res(null, error))
            }

            override fun onSuccess(result: C_2) {
                log(
                    "FacebookCallback [onSuccess]: ${result.a.I}"
                )
                onFacebookAuthResult(Res(result))
            }

        }

        // callbackManager was just assigned an h_2, so this check holds, and the smart cast is
        // what gives access to its callback map.
        if (callbackManager !is h_2) {
            throw p_2("Unexpected CallbackManager, please use the provided Factory.")
        }
        // Registered under the Facebook login request code so onActivityResult finds this callback
        // first.
        callbackManager.a.put(g_2.Login.a(), x_2(loginManager, facebookCallback))
    }

    open fun onFacebookAuthResult(result: Res<C_2>) {
        log("onFacebookAuthResult: $result")
    }

    open fun onGoogleAuthResult(result: Res<GoogleSignInAccount>) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook callbacks run for every result, whatever the request code; a result with no
        // instance callback goes to the statically registered one, read under the same lock used
        // when it was stored.
        val callback = (callbackManager as h_2).a[requestCode] as f_2?
        if (callback == null) {
            // Fall back to the statically registered callback for this request code
            val staticCallback = synchronized(h_2.b) {
                h_2.c[requestCode] as f_2?
            }
            staticCallback?.a(resultCode, data)
        } else {
            callback.a(resultCode, data)
        }
        // The Google result is handled after the Facebook dispatch, so this code must stay
        // distinct from the Facebook login request code.
        if (requestCode == GOOGLE_REQUEST) {
            // A missing intent, or one with neither account nor status, gets the same default
            // status; an account in the intent wins over any status it carries.
            val resultCode = if (data == null) {
                c_2(
                    null,
                    Status.G
                )
            } else {
                val statusFromIntent = data.getParcelableExtra<Status>("googleSignInStatus")
                val accountFromIntent = data.getParcelableExtra<GoogleSignInAccount>(
                    "googleSignInAccount"
                )
                if (accountFromIntent != null) {
                    c_2(
                        accountFromIntent,
                        Status.E
                    )
                } else if (statusFromIntent != null) {
                    c_2(
                        null,
                        statusFromIntent
                    )
                } else {
                    c_2(
                        null,
                        Status.G
                    )
                }
            }
            val statusResult = resultCode.a
            val account = resultCode.b
            val googleTask: t_2<GoogleSignInAccount> =
                if (statusResult.g() && account != null) {
                    l_2.e(account)
                } else
                    l_2.d(
                        D_2.m(statusResult)
                    )
            // Only f_2 is caught here, and it is reported as an error result rather than thrown.
            try {
                val account = googleTask.h(n6.f_2::class.java)
                Log.i("OAUTH", "Email: ${account?.d}")
                onGoogleAuthResult(Res(account))
            } catch (e: n6.f_2) {
                Log.w("OAUTH", "signInResult:failed code=" + e.a.a_3 + " | " + e.localizedMessage)
                onGoogleAuthResult(Res(null, e))
            }
        }
    }

    fun runFacebookAuth() {
        checkIfInternetAvailable {
            val loginManager = A_2.b.c()
            val permissions = D5.a.u("public_profile, email")
            val loginParams = v_2(permissions)
            var challenge = loginParams.d as String
            var codeChallengeMethod = E5.a.S256
            // Falls back to the plain challenge method if hashing fails
            try {
                challenge = x6.a.p(challenge)
            } catch (e: p_2) {
                codeChallengeMethod = E5.a.PLAIN
            }
            val requestPermissions = db.m_2.G0(loginParams.b_3 as Iterable<String>)
            val appId = w_2.b()
            // A fresh id per attempt keeps separate login requests apart.
            val authId = UUID.randomUUID().toString()
            val nonce = loginParams.c_3 as String
            val codeVerifier = loginParams.d as String
            val request = r_2(requestPermissions, appId, authId, nonce, codeVerifier, challenge, codeChallengeMethod)
            request.F = g5.j_2.y()
            request.J = null
            request.K = false
            request.M = false
            request.N = false
            val fragmentActivity = activity
            val loginLogger = z_2.a.d(fragmentActivity)
            if (loginLogger != null) {
                // M was set to false just above, so this always picks "fb_mobile_login_start".
                val eventName = if (request.M) "foa_mobile_login_start" else "fb_mobile_login_start"
                if (!B5.a.b(loginLogger)) {
                    try {
                        val loggingBundle = z_2.b(request.E)
                        // A JSONException only drops the extras; the start event is still logged
                        // with the bare bundle.
                        try {
                            val extras = JSONObject()
                            extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                            extras.put("request_code", g_2.Login.a())
                            extras.put("permissions", TextUtils.join(",", request.b))
                            extras.put("default_audience", E5.e_2.FRIENDS.toString())
                            extras.put("isReauthorize", request.F)
                            val facebookVersion = loginLogger.c
                            if (facebookVersion != null) {
                                extras.put("facebookVersion", facebookVersion)
                            }
                            val targetApp = E5.D_2.FACEBOOK
                            if (targetApp != null) {
                                extras.put("target_app", targetApp.a)
                            }
                            loggingBundle.putString("6_extras", extras.toString())
                        } catch (e: JSONException) {
                        }
                        loginLogger.b.y(eventName, loggingBundle)
                    } catch (th: Throwable) {
                        B5.a.a(th, loginLogger)
                    }
                }
            }
            val loginRequestCode = g_2.Login.a()
            val staticCallback = y_2(loginManager)
            // The first static callback stored for this request code wins; later attempts leave it
            // in place.
            synchronized(h_2.b) {
                val staticCallbacks = h_2.c
                if (!staticCallbacks.containsKey(loginRequestCode)) {
                    staticCallbacks.put(loginRequestCode, staticCallback)
                }
            }
            val intent = Intent()
            intent.setClass(w_2.a(), FacebookActivity::class.java)
            intent.setAction(request.a_3.toString())
            val bundle = Bundle()
            bundle.putParcelable("request", request)
            intent.putExtra("com.facebook.LoginFragment:Request", bundle)
            // If FacebookActivity cannot be resolved or started, the failure is logged and thrown
            // from inside the coroutine, so it reaches the scope's handler, not the caller of
            // runFacebookAuth.
            if (w_2.a().packageManager.resolveActivity(intent, 0) != null) {
                try {
                    this.startActivityForResult(intent, g_2.Login.a())
                    return@checkIfInternetAvailable
                } catch (e: ActivityNotFoundException) {
                }
            }
            val exception = p_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
            A_2.a(fragmentActivity, E5.s_2.ERROR, null, exception, false, request)
            throw exception
        }
    }

    fun runGoogleAuth() {
        checkIfInternetAvailable {
            val signInMode = googleSignInClient.c()
            // Mode 0 is rejected before any intent is built.
            if (signInMode == 0) {
                throw NullPointerException()
            }
            val googleSignInOptions = googleSignInClient.d

            // Shifted by one: mode 3 gives the fallback intent with the APPAUTH action, mode 4 the
            // plain sign-in intent, and any other mode the NO_IMPL action.
            val intent = (signInMode - 1).let {
                when (it) {
                    2 -> {
                        d6.h_2.a.i("getFallbackSignInIntent()", *arrayOf<Any>())
                        val fallbackIntent = d6.h_2.a(
                            googleSignInClient.a,
                            googleSignInOptions as GoogleSignInOptions
                        )
                        fallbackIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                        fallbackIntent
                    }

                    3 -> d6.h_2.a(
                        googleSignInClient.a,
                        googleSignInOptions as GoogleSignInOptions
                    )

                    else -> {
                        d6.h_2.a.i("getNoImplementationSignInIntent()", *arrayOf<Any>())
                        val rejectionIntent = d6.h_2.a(
                            googleSignInClient.a,
                            googleSignInOptions as GoogleSignInOptions
                        )
                        rejectionIntent.setAction("com.google.android.gms.auth.NO_IMPL")
                        rejectionIntent
                    }
                }
            }

            // The result comes back through onActivityResult under GOOGLE_REQUEST.
            this.startActivityForResult(
                intent,
                GOOGLE_REQUEST
            )
        }
    }

    /**
     * The reachability check runs on the IO dispatcher and the block resumes in lifecycleScope, so
     * the block is skipped if the fragment's lifecycle is destroyed first.
     */
    private fun checkIfInternetAvailable(ifHasInternetBlock: () -> kotlin.Unit) {
        lifecycleScope.launch {
            val isInternetAvailable: Boolean =
                async(Dispatchers.IO) { NetworkUtils.isInternetAvailable() }.await()
            if (!isInternetAvailable) {
                requireContext().showNoInternetConnectionMessage()
                return@launch
            }

            ifHasInternetBlock()
        }
    }
}
