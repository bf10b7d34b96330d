/*
 * Holds the trial's title, description and subtitle as integer values.
 */
package com.valbelia.stretchit.core_lib.dataset

data class PaywallTrial(
    val title: Int,
    val description: Int,
    val subtitle: Int,
)
