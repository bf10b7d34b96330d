package com.valbelia.stretchit.core_lib.dataset

/**
 * Progress of a flow that ends with a full data refresh of the host (State.consetta): Finished asks
 * the host to reload.
 */
sealed class Consetta {
    data object None : Consetta()
    data object Finished : Consetta()
}
