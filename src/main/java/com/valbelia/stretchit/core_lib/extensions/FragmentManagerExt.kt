/*
 * True only when the back stack is non-empty and the first listed fragment has the given tag.
 */
package com.valbelia.stretchit.core_lib.extensions

import androidx.fragment.app.FragmentManager

fun FragmentManager.hasFragment(tag: String) =
    backStackEntryCount != 0 && fragments.firstOrNull()?.tag == tag
