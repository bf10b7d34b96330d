/*
 * Holds a list of Package entries in its items field.
 */
package com.valbelia.stretchit.core_lib.dataset

data class PackagesResponse(
    val items: List<Package>
)
