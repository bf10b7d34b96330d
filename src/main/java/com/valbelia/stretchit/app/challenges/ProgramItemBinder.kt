package com.valbelia.stretchit.app.challenges

import events.ProgramEvent
import events.ProgramListener
import functions.ContextFunction
import kotlin.jvm.internal.y_2

/** Handles a [ProgramEvent]; [kind] 0 uses the community holder, anything else the single program view. */
class ProgramItemBinder(
    @JvmField val owner: y_2,
    @JvmField val handler: ProgramListener,
    @JvmField val kind: Int,
) : ContextFunction {

    override fun invoke(o: Any?): Any? {
        // A null or non-ProgramEvent argument throws ClassCastException here before either factory
        // is reached.
        val source = o as ProgramEvent
        return when (kind) {
            0 -> CommunityHolderView2.createPlayerDisposable(owner, handler, source)
            else -> SingleProgramView2.createPlayerDisposable(owner, handler, source)
        }
    }
}
