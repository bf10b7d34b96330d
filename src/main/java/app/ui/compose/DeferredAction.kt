/*
 * Builds two composable content lambdas that take a composer and a changed-flags int. Each calls
 * L() and draws nothing when the low two bits of changed equal 2 and y() returns true. Otherwise
 * the first passes label, text and the spread args to u.A. The second calls C1_2.a with a state
 * value made once by d_2.L(0) and stored through b0.
 */
package app.ui.compose

import C.D_2
import U.C1_2
import W.W_2
import W.d_2
import W.l_2
import W.m_2
import W.q_2
import o5.u

fun DeferredAction(label: String, text: String, args: Array<Any?>): (m_2, Int) -> Unit =
    { composer, changed ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && (composer as q_2).y()) {
            composer.L()
        } else {
            u.A(label, text, composer, *args)
        }
    }

fun DeferredAction(args: Array<Any?>, title: String, confirmTitle: String): (m_2, Int) -> Unit =
    { composer, changed ->
        if ((changed and 3) == 2 && (composer as q_2).y()) {
            composer.L()
        } else {
            val composerImpl = composer as q_2
            // Remembered state, created once on first composition
            var state = composerImpl.H()
            if (state === l_2.a) {
                state = d_2.L(0)
                composerImpl.b0(state)
            }
            state as W_2
            // Both content lambdas receive the same state object, so they share it.
            C1_2.a(
                null, null, null, null, null,
                e0.b.c(958604965, D_2(args, 27, state), composerImpl),
                0, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                e0.b.c(57310875, A.l_2(title, confirmTitle, args, state, 3), composerImpl),
                composerImpl, 196608
            )
        }
    }
