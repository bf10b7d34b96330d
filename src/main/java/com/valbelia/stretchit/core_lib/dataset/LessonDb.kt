/*
 * Mirrors a Lesson as a data class with mutable properties and converts between the two. create
 * reads each of a Lesson's 23 properties and passes them positionally to a new LessonDb, and
 * toLesson hands the same 23 values back, in the same order, to the Lesson constructor.
 */
package com.valbelia.stretchit.core_lib.dataset

/**
 * Every property is a var, so an instance can be changed after it is built; the equipments default
 * applies only when a caller leaves that argument out.
 */
data class LessonDb(
    var name: String,
    var id: Int,
    var `package`: Int,
    var slogan: String,
    var duration: Int,
    var complexity: String,
    var properties: String?,
    var mobile_description: String,
    var met: Double,
    var free: Int?,
    var bonus: Int?,
    var difficulty: Int,
    var full_duration: Int?,
    var is_all_levels: Boolean,
    var url_streaming_full: String?,
    var url_single_file: String?,
    var image1x1: Image?,
    var image16x11: Image?,
    var isFavorite: Boolean,
    var trainer: Trainer?,
    var equipments: List<String> = emptyList(),
    var isAvailable: Boolean,
    var searchTags: List<String>?
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor's; adding or moving
         * a field means updating this list and toLesson together.
         */
        fun create(item: Lesson) = LessonDb(
            item.name,
            item.id,
            item.`package`,
            item.slogan,
            item.duration,
            item.complexity,
            item.properties,
            item.mobile_description,
            item.met,
            item.free,
            item.bonus,
            item.difficulty,
            item.full_duration,
            item.is_all_levels,
            item.url_streaming_full,
            item.url_single_file,
            item.image1x1,
            item.image16x11,
            item.isFavorite,
            item.trainer,
            item.equipments,
            item.isAvailable,
            item.searchTags
        )
    }

    /**
     * Passes the current property values, including any changes made since create, in the order
     * the Lesson constructor is called with.
     */
    fun toLesson() = Lesson(
        name,
        id,
        `package`,
        slogan,
        duration,
        complexity,
        properties,
        mobile_description,
        met,
        free,
        bonus,
        difficulty,
        full_duration,
        is_all_levels,
        url_streaming_full,
        url_single_file,
        image1x1,
        image16x11,
        isFavorite,
        trainer,
        equipments,
        isAvailable,
        searchTags
    )
}
