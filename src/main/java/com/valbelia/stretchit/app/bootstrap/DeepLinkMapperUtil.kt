/*
 * Turns incoming link strings into app deep-link URIs. mapDeepLink tries AdjustDeepLink conversion
 * first, falls back to the raw URI, then rewrites a fixed set of web URLs into DeepLink URLs built
 * for Environment.production. getDeferredDeepLink separately takes the link stored on
 * StretchitApplication.
 */
package com.valbelia.stretchit.app.bootstrap

import android.net.Uri
import androidx.core.net.toUri
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.utils.AdjustDeepLink
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.utils.toAppDeepLink

object DeepLinkMapperUtil {

    /**
     * Returns null when the string does not parse as an AdjustDeepLink or has no app-link form, so
     * the caller keeps the original URI.
     */
    private fun mapAsAdjustLinksToAppLinks(string: String): Uri? {
        val link = AdjustDeepLink.parse(string)
        val toAppLink = link?.toAppDeepLink()

        return toAppLink?.let {
            Uri.parse(toAppLink)
        }
    }

    private fun mapDeeplinkHook(string: String): String {
        // Branches match by substring in order and the first hit wins; a URL containing
        // valbelia.com/trial?offer-type=lto becomes the TimeOffer URL, and anything unmatched
        // passes through unchanged.
        return when {
            string.contains("valbelia.com/trial?offer-type=lto") -> DeepLink.TimeOffer(null, Environment.production, false).url
            string.contains("valbelia.com/trial?offer-type=paywall") -> DeepLink.Trial(null, Environment.production, false).url
            string.contains("valbelia.com/app/start-training?quiz-type=program") -> DeepLink.HelpMeProgram(null, Environment.production, false).url
            string.contains("valbelia.com/app/start-training?quiz-type=class") -> DeepLink.HelpMeClass(null, Environment.production, false).url
            string.contains("valbelia.com/app/start-training?quiz-type=undefined") -> DeepLink.HelpMe(null, Environment.production, false).url
            string.contains("valbelia.com/app/paywall?adj_t=18sonvj4&type=") -> {
                val uri = string.toUri()
                // Only this branch carries input forward: the type query parameter goes into the
                // Paywall link.
                val type = uri.getQueryParameter("type")
                DeepLink.Paywall(type, null, Environment.production, false).url
            }
            else -> string
        }
    }

    fun getDeferredDeepLink(): Uri? {
        return with(StretchitApplication){
            deferredDeepLink?.let {
                val adjLink = DeepLink.parse(deferredDeepLink!!)?.url
                val adjUri = adjLink?.toUri()
                // Cleared even when parsing fails, so a stored link is read at most once.
                deferredDeepLink = null
                adjUri
            }
        }
    }

    fun mapDeepLink(deepLink: String): Uri {
        val uri = deepLink.toUri()
        val adjLink = mapAsAdjustLinksToAppLinks(deepLink) ?: uri
        val deeplinkString = adjLink.toString()
        val mappedDeeplinkString = mapDeeplinkHook(deeplinkString)
        return mappedDeeplinkString.toUri()
    }
}
