/*
 * Creates a LobbyViewModel whose only constructor argument is the value scope.a returns for
 * DataServicing.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lobby.LobbyViewModel
import com.valbelia.stretchit.services.utils.DataServicing

class LobbyViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return LobbyViewModel(scope.a(DataServicing::class, null, null))
    }
}
