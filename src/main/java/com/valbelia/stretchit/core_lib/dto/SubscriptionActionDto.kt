/*
 * Data class that pairs an integer package with a type defaulting to "site".
 */
package com.valbelia.stretchit.core_lib.dto

data class SubscriptionActionDto(
    val `package`: Int,
    val type: String = "site"
)
