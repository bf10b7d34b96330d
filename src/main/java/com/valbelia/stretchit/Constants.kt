/*
 * Holds paywall names, subscription product ids and string keys, plus helpers that read the active
 * paywall from remote config through the given Environment. getPaywall and isSaleActive both
 * compare against DEFAULT_PAYWALL, and the bundle-id helpers fall back to fixed product ids when
 * the billing pair lacks a product for that period. LOCALE matches the device locale against the
 * supported languages.
 */
package com.valbelia.stretchit

import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.app.settings.language.getSupportedLanguages
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.billing.getSubsId
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.utils.getString
import java.util.Locale

object Constants {

    val DEFAULT_PAYWALL = "android_default_paywall"
    val NOT_SALE_POPUP = "android_default_paywall"
    const val DISCOUNT_PAYWALL = "discount_paywall"
    const val AB_TEST_PAYWALL = "android_long_paywall"

    const val DEFAULT_MONTH_PRICE = "bundle5.1month.subscription.app"

    // Known monthly / yearly product ids (DiscountViewModel tells a plan switch from a new purchase by them)
    val monthSubIds = setOf(DEFAULT_MONTH_PRICE)
    val yearSubIds = setOf("bundle5.12months.subscription.app", "bundle5.12months.s1.subscription.app2")

    fun getPaywall(environment: Environment): String {
        // A missing remote value yields DEFAULT_PAYWALL.
        return getString(environment, RemoteConfigKey.active_paywall_android) ?: DEFAULT_PAYWALL
    }

    val LOCALE: Locale
        get() {
            var locale = Locale.getDefault()
            // Locale equality compares language, country and variant, so a default locale with a
            // country falls back to the supported entry with the same language; otherwise English
            // is used.
            if (locale !in locales) {
                locale = locales.firstOrNull { it.language == locale.language }
            }
            return locale ?: Locale.ENGLISH
        }

    private val locales = getSupportedLanguages().map { Locale(it.locale) }

    fun isSaleActive(environment: Environment): Boolean {
        // A missing remote value (null) differs from DEFAULT_PAYWALL, so it counts as a sale here,
        // while getPaywall maps the same case to the default paywall.
        return getString(environment, RemoteConfigKey.active_paywall_android) != DEFAULT_PAYWALL
    }

    fun getDiscountPeriod(environment: Environment) =
        if (environment == Environment.production) 86400000L else 5 * 60 * 1000L

    fun getMonthlyBundleId(appEvent: Pair<*, List<ProductDetails>>?) =
        appEvent?.getSubsId(ProductPeriod.Monthly)
            ?: DEFAULT_MONTH_PRICE

    fun getYearBundleId(appEvent: Pair<*, List<ProductDetails>>?) =
        appEvent?.getSubsId(ProductPeriod.Annual)
            ?: "bundle5.12months.subscription.app"

    const val CHALLENGE_TYPE = "challenge_type"
    const val CHALLENGE = "challenge"
    const val PACKAGE = "package"
    const val LESSON_TO_OPEN = "lessonToOpen"
    const val LESSON = "lesson"
    const val EVENT = "event"
    const val MAKES_EVENT = "makesEvent"
    const val RESULT = "RESULT"

    const val SEEK_VIDEO = "SEEK_VIDEO"
}
