package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.app.lobby.try_class.TryClassViewModel
import com.valbelia.stretchit.services.utils.DataServicing
import tc.a
import wc.b

// Koin factory definition: builds TryClassViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class TryClassViewModelDefinition : (b, a) -> Any {
        override fun invoke(p1: b, p2: a): Any {
            // Context comes first and DataServicing second, matching the constructor's positional
            // parameters. The result is typed only as Any.
            return TryClassViewModel(p1.a(Context::class, null, null) as Context, p1.a(DataServicing::class, null, null) as DataServicing)
        }
    }
