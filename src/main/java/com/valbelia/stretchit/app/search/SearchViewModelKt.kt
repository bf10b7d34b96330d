/*
 * True when at least one element of the pair is non-null.
 */
package com.valbelia.stretchit.app.search

fun Pair<*, *>.isNotEmpty() = first != null || second != null
