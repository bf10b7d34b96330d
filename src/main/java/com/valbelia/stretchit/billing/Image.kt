/*
 * getImage picks sp for "es" and pt for "pt"; any other locale, such as "fr", gives en.
 */
package com.valbelia.stretchit.billing

class Image(val en: String, val sp: String, val pt: String) {
    fun getImage(locale: String): String {
        return when (locale) {
            "es" -> sp
            "pt" -> pt
            else -> en
        }
    }
}
