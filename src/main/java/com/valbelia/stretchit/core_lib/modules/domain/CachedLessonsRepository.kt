/*
 * Removes the given URLs one at a time through the single-URL remove; an empty list does nothing.
 */
package com.valbelia.stretchit.core_lib.modules.domain

fun CachedLessonsRepository.remove(urls: List<String>) {
    urls.forEach { remove(it) }
}
