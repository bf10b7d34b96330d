/*
 * Hosts the sign-in flow in one frame, swapping between login, registration and forgot-password
 * fragments. The launch intent's extras choose the first screen and the flags. Each fragment gets
 * callbacks that replace it with another screen or close the activity. When a fragment reports
 * success through onSigned, the activity finishes with RESULT_OK and echoes the incoming "param"
 * value, which AuthorizationContract turns into the request id.
 */
package com.valbelia.stretchit.app.sign_module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.lobby.OAuthFragment
import com.valbelia.stretchit.app.sign_module.forgot.HostForgotPasswordFragment
import com.valbelia.stretchit.app.sign_module.login.HostLoginFragment
import com.valbelia.stretchit.app.sign_module.registration.HostRegistrationFragment
import com.valbelia.stretchit.core_lib.extensions.log

class SignActivity : AppCompatActivity() {

    companion object {
        const val IS_START_FROM_LOGIN = "isStartFromLogin"
        const val IS_SHOW_ON_BOARDING = "IS_SHOW_ON_BOARDING"
        const val IS_START_FROM_TRIAL = "IS_START_FROM_TRIAL"

        /**
         * Starts the flow without waiting for a result. "param" is only added when requestId is
         * non-null, so a missing id reads as 0 inside the activity.
         */
        fun start(
            context: Context,
            isStartFromLogin: Boolean = false,
            isShowOnBoarding: Boolean = true,
            isStartFromTrial: Boolean = false,
            requestId: Int? = null
        ) {
            log("sign start with: $requestId")
            context.startActivity(
                Intent(context, SignActivity::class.java)
                    .putExtra(IS_START_FROM_LOGIN, isStartFromLogin)
                    .putExtra(IS_SHOW_ON_BOARDING, isShowOnBoarding)
                    .putExtra(IS_START_FROM_TRIAL, isStartFromTrial)
                    .also { if (requestId != null) it.putExtra("param", requestId) }
            )
        }

    }

    /**
     * Resolved on first use, which must come after setContentView in onCreate. Before that,
     * findViewById finds no frame and the !! throws.
     */
    private val frame by lazy { this.findViewById<FrameLayout>(R.id.frame)!! }
    private val isStartFromLogin by lazy { this.intent.getBooleanExtra(IS_START_FROM_LOGIN, false) }
    private val isShowOnBoarding by lazy {
        this.intent.getBooleanExtra(
            IS_SHOW_ON_BOARDING,
            true
        )
    }
    /**
     * Reads true when the extra is absent. start and AuthorizationContract always put this extra,
     * so the fallback only applies to intents built elsewhere.
     */
    private val isStartFromTrial by lazy {
        this.intent.getBooleanExtra(
            IS_START_FROM_TRIAL,
            true
        )
    }
    /**
     * A value of -2 makes the first flag passed to each host fragment false. Any other value,
     * including the 0 read when the extra is absent, makes it true.
     */
    private val param by lazy { this.intent.getIntExtra("param", 0) }

    private fun replaceWithLogin() {
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(
                frame.id,
                HostLoginFragment(
                    param != -2,
                    ::replaceWithRegistration,
                    { finish() },
                    ::openForgotPassword,
                    isStartFromTrial,
                    onSigned
                )
            )
            .commit()
    }

    private fun replaceWithRegistration() {
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(
                frame.id, HostRegistrationFragment(
                    param != -2,
                    ::replaceWithLogin,
                    ::finish,
                    isShowOnBoarding,
                    onSigned
                )
            )
            .commit()
    }

    /**
     * Shows the reset screen prefilled with the given email, and its one callback returns to
     * login.
     */
    private fun openForgotPassword(email: String) {
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(
                frame.id,
                HostForgotPasswordFragment(email, ::replaceWithLogin)
            )
            .commit()
    }

    /**
     * Echoes the launch intent's "param" (0 if absent) back as the result, so parseResult returns
     * the request id, or null for 0.
     */
    private fun finishWithResult() {

        this.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("param", this.intent.getIntExtra("param", 0))
        )
        this.finish()
    }

    /**
     * Built during construction and handed to every host fragment as its success callback.
     */
    private val onSigned = {
        this.finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragments are not restored: the host fragments take constructor arguments and
        // cannot be rebuilt, so a fresh one is always added below.
        super.onCreate(null)
        setContentView(R.layout.activity_sign)
        ChallengeActivity.isNeedJoin = false
        HomeFragment.clearBanner()

        // The first screen is login only when the extra asks for it. Otherwise it is registration,
        // which gets isShowOnBoarding instead of isStartFromTrial.
        val fr: OAuthFragment = if (isStartFromLogin)
            HostLoginFragment(
                param != -2,
                ::replaceWithRegistration,
                ::finish,
                ::openForgotPassword,
                isStartFromTrial,
                onSigned
            )
        else
            HostRegistrationFragment(
                param != -2,
                ::replaceWithLogin,
                ::finish,
                isShowOnBoarding,
                onSigned
            )
        val fm = supportFragmentManager
        fm.beginTransaction()
            .replace(frame.id, fr)
            .commit()
    }

}
