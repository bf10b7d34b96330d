package com.valbelia.stretchit.testing

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.play.PlayBillingService

/** The app's Firebase app id, as its google-services values give it (the name of Remote Config's files holds it). */
val firebaseAppId: String = Regex("name=\"google_app_id\"[^>]*>([^<]+)<").find(File("src/main/res/values/google_services.xml").readText())!!.groupValues[1]

/**
 * What a fetch from the Remote Config server (its stand-in: stubs/remote-config/remote_config.json) leaves on the phone: the
 * config Remote Config activated and keeps in the app's files (frc_<app id>_firebase_activate.json), which it reads at the start.
 */
fun remoteConfigFetched(filesDir: File, appId: String) {
    ConfigStorageClient.clearInstancesForTest(); ConfigCacheClient.clearInstancesForTest() // kept in memory per process
    val entries = JSONObject(File("stubs/remote-config/remote_config.json").readText()).getJSONObject("entries")
    val configs = JSONObject().apply { entries.keys().forEach { put(it, entries.get(it).toString()) } }
    val activated = JSONObject().put("configs_key", configs).put("fetch_time_key", System.currentTimeMillis())
        .put("abt_experiments_key", JSONArray()).put("personalization_metadata_key", JSONObject()).put("template_version_number_key", 1)
    filesDir.apply { mkdirs() }.resolve("frc_${appId}_firebase_activate.json").writeText(activated.toString())
}

/** Google Play as a phone has it: the Play Store's billing service (its stand-in), found and bound by the Play Billing library. */
fun playStoreInstalled(app: Application) {
    val play = PlayBillingService.COMPONENT
    if (app.packageManager.queryIntentServices(Intent(PlayBillingService.BIND).setPackage(play.packageName), 0).isNotEmpty()) return
    shadowOf(app.packageManager).apply {
        installPackage(PackageInfo().apply { packageName = play.packageName; applicationInfo = ApplicationInfo().apply { packageName = play.packageName } })
        addServiceIfNotPresent(play)
        addIntentFilterForService(play, IntentFilter(PlayBillingService.BIND))
    }
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent(PlayBillingService.BIND).setPackage(play.packageName).setComponent(play), play, PlayBillingService(app))
}
