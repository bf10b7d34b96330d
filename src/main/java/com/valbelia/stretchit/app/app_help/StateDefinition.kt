/*
 * Constructs the State object from a CacheRepository, a Context, a CoreSharedPref, a Gson and a
 * UserProgramsRepository, each fetched from p1 by class.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.google.gson.Gson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import tc.a
import wc.b

// Koin single definition: builds State from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class StateDefinition : (b, a) -> Any {
        override fun invoke(p1: b, p2: a): Any {
            // The five lookups run left to right; a failed cast on any of them throws before
            // State's constructor runs.
            return State(p1.a(CacheRepository::class, null, null) as CacheRepository,p1.a(Context::class, null, null) as Context,p1.a(CoreSharedPref::class, null, null) as CoreSharedPref,p1.a(Gson::class, null, null) as Gson,p1.a(UserProgramsRepository::class, null, null) as UserProgramsRepository)
        }
    }
