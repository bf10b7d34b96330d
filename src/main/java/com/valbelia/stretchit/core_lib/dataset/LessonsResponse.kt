/*
 * Wraps a JSON response whose items array parses into Lesson objects.
 */
package com.valbelia.stretchit.core_lib.dataset

data class LessonsResponse(val items: List<Lesson>)
