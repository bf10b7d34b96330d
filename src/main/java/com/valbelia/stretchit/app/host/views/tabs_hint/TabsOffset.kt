/*
 * Pairs a padding value with an all value; stub() sets both to zero.
 */
package com.valbelia.stretchit.app.host.views.tabs_hint

class TabsOffset(
    val padding: Float,
    val all: Float
) {
    companion object {
        fun stub(): TabsOffset {
            return TabsOffset(0f, 0f)
        }
    }
}
