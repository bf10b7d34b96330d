/*
 * Lists remote config keys and turns each into an environment-prefixed store key. It also reads a
 * key's JSON value as per-locale dialog text. The caller passes in the lookup function, so this
 * code only parses the string it gets back.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.services.Environment

enum class RemoteConfigKey {

    maintenance_mode,
    active_paywall_android,
    delay_before_creating_training_event,
    android_current,
    android_required,
    sale_code,
    sale_product_id,
    sale_background_color,
    sale_data,
    search_stop_words,
    android_stop_sending_search_analytics_events,
    android_recommended_update_message,
    android_required_update_message,
    maintenance_message,
    android_default_paywall;


    fun getEnvKey(environment: Environment): String {
        // For example, maintenance_mode becomes prod_maintenance_mode in production and
        // dev_maintenance_mode in any other environment.
        val envPrefix = if (environment == Environment.production) "prod" else "dev"
        return "${envPrefix}_$name"
    }


    fun getLocalizedValue(locale: String, getString: (RemoteConfigKey) -> String?): RemoteDialogValue? {
        // A null from getString gives null without parsing. The JSON should map locale codes to
        // objects with title, description and image.
        return getString(this)?.let { string ->
            try {
                val root = Gson().fromJson(string, JsonObject::class.java)
                // A missing locale entry throws and is logged below
                val el = root.get(locale).asJsonObject
                // These returns leave the whole method, so a missing field yields null without
                // logging.
                val title = el?.get("title")?.asString ?: return null
                val description = el.get("description")?.asString ?: return null
                val image = el.get("image")?.asString ?: return null
                RemoteDialogValue(title, description, image)
            } catch (e: Exception) {
                log(
                    "getLocalizedValue(key: $name, value: $string)",
                    e
                )
                null
            }
        }
    }


}
