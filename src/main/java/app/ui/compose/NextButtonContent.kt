package app.ui.compose

import U.U2_2
import W.m_2
import W.q_2

val NextButtonContent: (m_2, Int) -> Unit = { composer, changed ->
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 3) == 2 && (composer as q_2).y()) {
        composer.L()
    } else {
        // The label is the only input, so skipping on unchanged flags is valid.
        U2_2.d("Next", null, 0L, 0L, 0L, null, 0L, 0, false, 0, null, null, composer, 6, 65534)
    }
}
