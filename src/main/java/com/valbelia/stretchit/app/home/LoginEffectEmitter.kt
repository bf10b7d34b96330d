/*
 * Emits the Login effect on the view model's effect stream when invoked.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract

class LoginEffectEmitter(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke() {
        model._effect.emit(HomeContract.Effect.Login)
    }
}
