package com.valbelia.stretchit.app.challenges

import android.content.Context
import callbacks.ProgramCallbacks
import events.ProgramListener
import functions.ContextFunction
import kotlin.jvm.internal.y_2

/** Builds the view for a [Context]; [kind] 0 uses the community holder, anything else the single program view. */
class ProgramViewBuilder(
    @JvmField val owner: y_2,
    @JvmField val program: ProgramInfo,
    @JvmField val callbacks: ProgramCallbacks,
    @JvmField val navigator: ProgramListener,
    @JvmField val kind: Int,
) : ContextFunction {

    override fun invoke(o: Any?): Any? {
        // The cast throws ClassCastException when the argument is null or not a Context; no
        // fallback view is returned.
        val context = o as Context
        // Only kind 0 selects the community holder; every other value, negatives included, builds
        // the single program view.
        return when (kind) {
            0 -> CommunityHolderView2.createPlayerView(owner, program, callbacks, navigator, context)
            else -> SingleProgramView2.createPlayerView(owner, program, callbacks, navigator, context)
        }
    }
}
