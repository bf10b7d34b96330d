/*
 * Returns a bound reference to getString with this environment as receiver, callable later.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.utils.getString

internal fun maintenanceMessageReference(environment: Environment) = environment::getString
