/*
 * Compares a hard-coded build number with two integers read from remote config for the current
 * environment to choose an UpdateEffect. Any thrown Exception, absent key or non-integer value
 * gives None.
 */
package com.valbelia.stretchit.utils.update_util

import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.getString

class UpdateUtils(
    private val dataServicing: DataServicing,
    private val applicationBuildConfig: ApplicationBuildConfig
) {

    private fun checkVersions(environment: Environment, showRecommended: Boolean): UpdateEffect {
        val currentStr = getString(environment, RemoteConfigKey.android_current)
            ?: return UpdateEffect.None
        val current = currentStr.toIntOrNull() ?: return UpdateEffect.None
        val lastStr = getString(environment, RemoteConfigKey.android_required)
            ?: return UpdateEffect.None
        val last = lastStr.toIntOrNull() ?: return UpdateEffect.None

        // 3001035 is the version code of this build
        return when {
            // Require takes precedence: with last = 3001040 it is returned whatever current is.
            // Both comparisons are strict, so a value equal to 3001035 gives None.
            3001035 < last -> UpdateEffect.Require
            // Recommended also needs the caller's flag and no alert recorded as shown for this
            // versionName. For example, current = 3001040 and last = 3001000 give Recommended only
            // then.
            3001035 < current && !isCurrentVersionAlertShowed && showRecommended -> UpdateEffect.Recommended
            else -> UpdateEffect.None
        }
    }

    private val isCurrentVersionAlertShowed
        get() =
            dataServicing.isCurrentVersionAlertShowed(applicationBuildConfig.versionName)

    fun checkNeedUpdate(showRecommended: Boolean = true): UpdateEffect {
        return try {
            val environment = dataServicing.getEnvironment()
            checkVersions(environment, showRecommended)
        } catch (e: Exception) {
            UpdateEffect.None
        }
    }

}
