package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.domain_repository.NetworkRepositoryImpl
import tc.a
import wc.b

// Koin single definition: builds NetworkRepositoryImpl from the Context resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class NetworkRepositoryImplDefinition : (b, a) -> Any {
    override fun invoke(p1: b, p2: a): Any {
        // The cast throws if the looked-up value is not a Context; p2 is never read.
        return NetworkRepositoryImpl(p1.a(Context::class, null, null) as Context)
    }
}
