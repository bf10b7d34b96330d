/*
 * Callback that receives the position of a selected item.
 */
package com.valbelia.stretchit.ui

interface ItemSelectedListener {
    fun onSelected(position: Int)
}
