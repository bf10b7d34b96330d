/*
 * Bundles lesson id and program id sets with an optional filter configuration.
 */
package com.valbelia.stretchit.app.filter.global

import com.valbelia.stretchit.app.filter.FilterConfig

data class GlobalFilterResultInput (
    val lessonsIds: Set<Int>,
    val programsIds: Set<Int>,
    val filter: FilterConfig? = null,
)
