/*
 * One shared SimpleDateFormat, with Locale.US keeping its digits locale-independent.
 */
package com.valbelia.stretchit.core_lib.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    val yyyyMMddTHHmmss = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
}
