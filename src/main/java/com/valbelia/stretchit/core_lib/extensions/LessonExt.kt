/*
 * Free lessons always open; others need a non-null package marked bought.
 */
package com.valbelia.stretchit.core_lib.extensions

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package

fun Lesson.canBeOpened(pack: Package?): Boolean {
    return if (isFree) true
    else pack?.is_bought ?: false
}
