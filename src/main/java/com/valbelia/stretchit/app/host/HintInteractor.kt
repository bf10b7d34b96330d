package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.services.utils.DataServicing
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A one-time hint: [hash] is the local-screen key that marks it as seen.
 */
class HintInteractor(val hash: String, val title: String, val text: String) {
    companion object {
        const val myCompetitions = "HINT_MY_COMPETITIONS"
    }
}

object InteractorFormValidator : KoinComponent {
    /** A hint is shown while its key is not marked as seen. */
    fun needToShow(interactor: HintInteractor): Boolean =
        !get<DataServicing>().isScreenLocalShowed(interactor.hash)
}
