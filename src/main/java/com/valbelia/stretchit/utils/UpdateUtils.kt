/*
 * Decides whether the app must or should be updated by comparing this build's version code with
 * two integer remote-config values from the current environment. A missing or non-numeric value,
 * or any exception, gives None.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing

class UpdateUtils(
    private val dataServicing: DataServicing,
    private val applicationBuildConfig: ApplicationBuildConfig,
) {

    /**
     * Re-read on every access and keyed by the version name, so Recommended stops once the alert
     * counts as shown for this version.
     */
    private val isCurrentVersionAlertShowed
        get() = dataServicing.isCurrentVersionAlertShowed(applicationBuildConfig.versionName)

    fun checkNeedUpdate(isUseStore: Boolean = true): UpdateNeed =
        try {
            checkVersions(dataServicing.getEnvironment(), isUseStore)
        } catch (e: Exception) {
            UpdateNeed.None
        }

    private fun checkVersions(environment: Environment, isUseStore: Boolean): UpdateNeed {
        val current =
            environment.getString(RemoteConfigKey.android_current)?.toIntOrNull()
                ?: return UpdateNeed.None
        val required =
            environment.getString(RemoteConfigKey.android_required)?.toIntOrNull()
                ?: return UpdateNeed.None
        // 3000687 is the version code of this build
        return when {
            // The required threshold is checked first, so a required value of 3000700 gives
            // Require whatever the current value is.
            3000687 < required -> UpdateNeed.Require
            3000687 < current && !isCurrentVersionAlertShowed && isUseStore -> UpdateNeed.Recommended
            else -> UpdateNeed.None
        }
    }

}
