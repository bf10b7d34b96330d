/*
 * Builds a DatabaseClient for Koin from three unqualified scope lookups, resolved left to right:
 * Database, CoreSharedPref, then A_2. Their order must match the DatabaseClient constructor, and a
 * missing definition throws before construction.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import za.A_2

class CoreModuleLambda27SingleOf3 : Lambda<DatabaseClient>(2), (Scope, ParametersHolder) -> DatabaseClient {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatabaseClient {
        return DatabaseClient(scope.get<Database>(Database::class, null, null), scope.get<CoreSharedPref>(CoreSharedPref::class, null, null), scope.get<A_2>(A_2::class, null, null))
    }
}
