/*
 * Holds the event network API that the event repository calls.
 */
package com.valbelia.stretchit.domain_repository.event

import com.valbelia.stretchit.core_lib.modules.core.network.EventApi

data class EventRepositoryDeps(val api: EventApi)
