package com.valbelia.stretchit.core_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valbelia.stretchit.core_lib.dto.MakesEventDto

/**
 * Stored by Room and keyed by id; event needs a Room type converter.
 */
@Entity
data class MakesEventEntity(
    @PrimaryKey val id: String,
    val lessonId: Int,
    val serverUserId: Int,
    val event: MakesEventDto
)
