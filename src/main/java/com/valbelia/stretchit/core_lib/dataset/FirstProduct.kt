/*
 * Pairs two Int values, title and description, in one immutable record.
 */
package com.valbelia.stretchit.core_lib.dataset

data class FirstProduct(
    val title: Int,
    val description: Int
)
