/*
 * Domain contract that supplies upcoming scheduled events and home banner data as suspend calls.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto

interface IOptionsRepository {

    suspend fun nextEvents(): List<ScheduledEvent>
    suspend fun getHomeBanner(): List<BannerDto>

}
