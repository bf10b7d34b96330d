/*
 * Matches the whole string against Android's built-in email address pattern.
 */
package com.valbelia.stretchit.utils

fun String.isEmailValid(): Boolean {
    return android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
