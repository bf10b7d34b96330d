/*
 * Reads the current options and user from appModel and stores one-time "already shown" flags
 * through dataServicing. Each flag is keyed by a sale code and user id, by a user id alone, or by
 * the app version.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.model.AppModel
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.services.utils.DataServicing

class HostPresenter(
    private val state: State,
    private val userService: SelfUserServicing,
    private val dataServicing: DataServicing,
    private val applicationBuildConfig: ApplicationBuildConfig,
    private val appModel: AppModel,
) {

    /**
     * Re-read from dataServicing on every access rather than cached.
     */
    val apiKey: String get() = dataServicing.getAccessToken()

    val appVersion: String get() = applicationBuildConfig.versionName

    /**
     * Returns true, meaning the popup counts as already shown, when options, web_sale_code or the
     * user id is missing. Otherwise it returns the stored flag for that code and id.
     */
    fun isSalePopupShowed(): Boolean {
        return appModel.options?.let {
            it.web_sale_code?.let { code ->
                appModel.user?.id?.let { id ->
                    return dataServicing.isSaleShowed(code, id)
                } ?: true
            } ?: true
        } ?: true
    }

    /**
     * Does nothing unless options, sale code and user id are all present.
     */
    fun setSalePopupShowed() {
        appModel.options?.let {
            it.web_sale_code?.let { code ->
                appModel.user?.id?.let { id ->
                    dataServicing.setSaleShowed(code, id, true)
                }
            }
        }
    }

    fun needShowAfterTrial(): Boolean {
        // A missing user or a null flag gives false.
        return appModel.user?.force_select_package ?: false
    }

    /**
     * Only checks that notify_about_event_has_initial_value is non-null, not its value. It returns
     * true only when a user id exists and the settings screen has not been marked as shown for
     * that id.
     */
    fun needShowNotificationSettings(): Boolean {
        appModel.user?.notify_about_event_has_initial_value?.let {
            appModel.user?.id?.let { id ->
                return !dataServicing.isSettingsNotificationShowed(id)
            }
        }
        return false
    }

    fun showNotificationSettingsShowed() {
        appModel.user?.notify_about_event_has_initial_value?.let {
            appModel.user?.id?.let { id ->
                dataServicing.setSettingsNotificationShowed(id, true)
            }
        }
    }

    // Tracked per app version
    fun getIsCurrentVersionAlertShowed(): Boolean =
        dataServicing.isCurrentVersionAlertShowed(appVersion)

    /**
     * The flag is keyed by versionName, so each new version starts unmarked.
     */
    fun setIsCurrentVersionAlertShowed() {
        dataServicing.setCurrentVersionAlertShowed(appVersion, true)
    }
}
