/*
 * Describes an event by its title and named parameters whose values may be null.
 */
package com.valbelia.stretchit.utils

interface Event {
    val params: List<Pair<String, Any?>>

    val title: String
}
