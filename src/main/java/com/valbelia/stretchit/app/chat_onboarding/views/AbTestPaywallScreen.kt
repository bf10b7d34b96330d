package com.valbelia.stretchit.app.chat_onboarding.views

import android.os.Build
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Each "●" becomes a line break and is dropped, e.g. "a●b" gives "a\nb". Below Android Q, or on
 * any exception, the text is kept unchanged.
 */
fun String.asDescriptionAnnotatedString(): AnnotatedString =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            buildAnnotatedString {
                split("●").forEachIndexed { i, s ->
                    this.append(s)
                    if (i != split("●").size.dec())
                        append("\n")
                }
            }
        } catch (_: Exception) {
            buildAnnotatedString {
                append(this@asDescriptionAnnotatedString)
            }
        }
    } else {
        buildAnnotatedString {
            append(this@asDescriptionAnnotatedString)
        }
    }
