/*
 * Holds four integer values for a second product's title, description, label and sub-description.
 */
package com.valbelia.stretchit.core_lib.dataset

data class SecondProduct(
    val title: Int,
    val description: Int,
    val label: Int,
    val subDescription: Int,
)
