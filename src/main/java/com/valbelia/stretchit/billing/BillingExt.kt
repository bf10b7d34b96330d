/*
 * Finds the first element matching the predicate, or falls back to the first element.
 */
package com.valbelia.stretchit.billing

fun <T> Iterable<T>.firstPredicateOrFirst(predicate: (T) -> Boolean): T {
    for (element in this) if (predicate(element)) return element
    // An empty iterable throws NoSuchElementException here.
    return this.first()
}
