/*
 * Marks an item that reports whether it may be removed.
 */
package com.valbelia.stretchit.ui

interface RemovableMark {
    val removable: Boolean
}
