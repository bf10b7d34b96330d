/*
 * Runs app-wide checks against the current screen: it logs the signed-in user in to push
 * messaging, opens the maintenance or new-version screen, and shows the sale popup. Each check
 * resolves its dependencies from Koin and swallows or logs failures, so a missing dependency or a
 * null value skips that check. The maintenance check is asynchronous and waits for remote config
 * to be fetched and activated before it reads the flag.
 */
package com.valbelia.stretchit.app.app_help

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.valbelia.stretchit.app.NewVersionActivity
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.maintenance.MaintenanceActivity
import com.valbelia.stretchit.app.web_sale.SaleBottomPopup
import com.valbelia.stretchit.core_lib.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.getString
import com.valbelia.stretchit.utils.update_util.UpdateUtils
import org.koin.android.ext.android.get

fun StretchitApplication.checkNewPaywall() {
    try {
        // With no user or no id, the chain stops at null and login is not called; any thrown error
        // is ignored.
        get<State>().userFlow.value?.id?.toString()?.let { userId ->
            OneSignalWrapper.login(userId)
        }
    } catch (ignored: Throwable) {
    }
}

fun StretchitApplication.checkMaintainMode(activity: Activity) {
    // Comparing simple class names stops the maintenance screen from relaunching itself.
    if (activity.javaClass.simpleName == MaintenanceActivity::class.simpleName) return
    // The listener runs on completion whether or not the fetch succeeded, so the flag read below
    // may be a previously activated or default value.
    Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
        val dataSource = get<DataServicing>().getEnvironment()
        if (Firebase.remoteConfig.getBoolean(
                RemoteConfigKey.maintenance_mode.getEnvKey(dataSource)
            )
        ) {
            val intent = Intent(this, MaintenanceActivity::class.java)
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity.finish()
        }
    }
}

fun StretchitApplication.checkSalePopup(activity: Activity) {
    runCatching {
        val user = get<State>().user
        val wrapper = get<State>().subs.value
        val dataServicing = get<DataServicing>()

        // These returns exit checkSalePopup itself, because runCatching is inline. The popup needs
        // the sale flag set to true and an access token.
        if (wrapper?.isShowSaleAndroid != true || dataServicing.getAccessToken() == null) return

        val subs = get<State>().subs.value
        // Users with any yearly subscription item never see the sale.
        if (subs?.items?.any { it.durationUnit == Duration.year } == true) return

        val code = getString(dataServicing.getEnvironment(), RemoteConfigKey.sale_code) ?: return
        user ?: return
        // Skips the popup when DataServicing reports that this sale code was already shown to this
        // user.
        if (dataServicing.isSaleShowed(code, user.id)) return
        if (listOf(
                "LoggedOnboardingActivity",
                "LobbyActivity",
                "ChallengeActivity",
                "JoinedChallengeActivity",
                "BootstrapActivity",
                "ClassActivity",
                "HelpMeActivity",
                "SubscribeActivity",
                "BeforeClassWarningActivity",
                "AfterClassActivity"
            ).contains(activity.javaClass.simpleName)
        ) return
        // The popup is attached to currentActivity, not to the activity argument. If that activity
        // is not a FragmentActivity, the cast throws and onFailure logs the error.
        currentActivity?.let {
            val manager = (it as FragmentActivity).supportFragmentManager
            SaleBottomPopup.start(manager)
        }
    }.onFailure { throwable ->
        log("checkSalePopup", throwable)
    }
}

fun StretchitApplication.checkUpdates() {
    try {
        val doNotShowInActivities = setOf<String>("NewVersionActivity", "BootstrapActivity")
        val isNeedUpdate =
            get<UpdateUtils>().checkNeedUpdate().isNeedOpenUpdateScreen
        // A null currentActivity throws on the !! operator, the catch swallows it, and no update
        // screen opens.
        if (isNeedUpdate && !doNotShowInActivities.contains(currentActivity!!.javaClass.simpleName)) {
            val intent = Intent(this, NewVersionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    } catch (ignored: Throwable) {
    }
}
