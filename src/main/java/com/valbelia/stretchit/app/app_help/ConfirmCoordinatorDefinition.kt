package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import tc.a
import wc.b

// Koin single definition: builds a new ConfirmCoordinator.
@Suppress("UNUSED_PARAMETER")
class ConfirmCoordinatorDefinition : (b, a) -> Any {
    override fun invoke(p1: b, p2: a): Any {
        // Nothing is looked up, so neither p1 nor p2 is read.
        return ConfirmCoordinator()
    }
}
