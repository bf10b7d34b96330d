/*
 * Wraps a lessons response whose items parse as LessonFreeInt, with free as a Boolean.
 */
package com.valbelia.stretchit.core_lib.dataset

data class LessonsResponseFreeInt(val items: List<LessonFreeInt>)
