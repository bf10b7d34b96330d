/*
 * Pairs a MakesEventDto with a lesson id in one record.
 */
package com.valbelia.stretchit.core_lib.dto

data class MakesEventRecord(val eventDto: MakesEventDto, val lessonId: Int)
