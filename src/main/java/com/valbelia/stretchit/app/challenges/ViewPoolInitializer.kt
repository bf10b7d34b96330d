/*
 * A singleton factory that returns a new RecycledViewPool on each invocation, so callers never
 * share a pool through it.
 */
package com.valbelia.stretchit.app.challenges

import androidx.recyclerview.widget.RecyclerView

object ViewPoolInitializer : () -> RecyclerView.RecycledViewPool {

    override fun invoke(): RecyclerView.RecycledViewPool {
        return RecyclerView.RecycledViewPool()
    }

}
