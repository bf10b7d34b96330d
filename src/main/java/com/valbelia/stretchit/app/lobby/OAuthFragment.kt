package com.valbelia.stretchit.app.lobby

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.utils.NetworkUtils
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.showNoInternetConnectionMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class OAuthFragment : BaseFragment() {

    companion object {
        const val GOOGLE_REQUEST = 101
    }

    private lateinit var callbackManager: CallbackManager
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Google sign-in options derived from the default options, asking for an id token and the
        // e-mail. A server client id already set on the default options must match this one, or
        // sign-in setup fails here.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("000000000000-placeholder.apps.googleusercontent.com")
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
        this.callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        val facebookCallback = object :
            FacebookCallback<LoginResult> {
            override fun onCancel() {
                log(
                    "FacebookCallback [onCancel], ${Thread.currentThread().name}"
                )
                // The third argument marks the result as cancelled rather than failed.
                onFacebookAuthResult(Res(null, null, true))
            }

            override fun onError(error: FacebookException) {
                log(
                    "FacebookCallback [onError], %s",
                    error
                )
                onFacebookAuthResult(Res(null, error))
            }

            override fun onSuccess(result: LoginResult) {
                log(
                    "FacebookCallback [onSuccess]: ${result.accessToken.userId}"
                )
                onFacebookAuthResult(Res(result))
            }

        }

        // Registered under the Facebook login request code so onActivityResult finds this callback
        // first.
        loginManager.registerCallback(callbackManager, facebookCallback)
    }

    open fun onFacebookAuthResult(result: Res<LoginResult>) {
        log("onFacebookAuthResult: $result")
    }

    open fun onGoogleAuthResult(result: Res<GoogleSignInAccount>) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook callbacks run for every result, whatever the request code; a result with no
        // instance callback goes to the statically registered one.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // The Google result is handled after the Facebook dispatch, so this code must stay
        // distinct from the Facebook login request code.
        if (requestCode == GOOGLE_REQUEST) {
            // A missing intent, or one with neither account nor status, fails with the default
            // status; an account in the intent wins over any status it carries.
            val googleTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            // Only ApiException is caught here, and it is reported as an error result rather than
            // thrown.
            try {
                val account = googleTask.getResult(ApiException::class.java)
                Log.i("OAUTH", "Email: ${account?.email}")
                onGoogleAuthResult(Res(account))
            } catch (e: ApiException) {
                Log.w("OAUTH", "signInResult:failed code=" + e.statusCode + " | " + e.localizedMessage)
                onGoogleAuthResult(Res(null, e))
            }
        }
    }

    fun runFacebookAuth() {
        checkIfInternetAvailable {
            // The login activity's result comes back through onActivityResult under the Facebook
            // login request code.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile, email"))
        }
    }

    fun runGoogleAuth() {
        checkIfInternetAvailable {
            // The result comes back through onActivityResult under GOOGLE_REQUEST.
            this.startActivityForResult(
                googleSignInClient.signInIntent,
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
