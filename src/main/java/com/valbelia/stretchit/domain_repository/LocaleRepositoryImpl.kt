/*
 * Reads and changes the app's UI language, limited to a fixed set of supported language codes. It
 * also checks whether a code appears among the device's configured locales.
 */
package com.valbelia.stretchit.domain_repository

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository

import java.util.Locale

class LocaleRepositoryImpl(
    private val appContext: Context,
) : LocaleRepository {
    private fun changeLocale(context: Context, lang: String) {
        val appContext = context.applicationContext
        // On API 33 and above, the per-app locale is set through LocaleManager. Older versions
        // change the JVM default locale and update the app's resource configuration in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.getSystemService(LocaleManager::class.java)!!
                .applicationLocales = LocaleList(Locale.forLanguageTag(lang))
        } else {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val appRes: Resources = appContext.resources
            val appConfig: Configuration = appRes.configuration
            appConfig.setLocale(locale)
            appRes.updateConfiguration(appConfig, appRes.displayMetrics)
        }
    }

    override fun changeAppLocale(locale: String) {
        changeLocale(appContext, locale)
    }

    override fun getCurrentLocale(): String {
        // Compares only the first configured locale's language. For example, a device set to pt-BR
        // yields "pt", while fr-FR is not supported and falls back to "en".
        return getSupportedLocales().find {
            appContext.resources.configuration.locales[0].language == it
        } ?: "en"
    }

    override fun getSupportedLocales(): Set<String> {
        return setOf("en", "es", "pt")
    }

    override fun isDeviceLocalesContains(locale: String): Boolean {
        return kotlin.runCatching {
            val deviceLocales = buildList {
                // Probes up to 20 indices. An index past the end of the list throws, and that
                // throw is swallowed individually, so only existing locales are collected.
                for (i in 0 until 20) {
                    kotlin.runCatching {
                        add(
                            appContext.resources.configuration.locales[i].toString()
                                .lowercase()
                        )
                    }
                }
            }

            // Uses a substring match on the lowercased toString form. For example, "pt" matches
            // "pt_br".
            deviceLocales.any { it.contains(locale) }
        }.getOrDefault(false)
    }
}
