/*
 * Pairs a device id with a device type string that defaults to android when omitted.
 */
package com.valbelia.stretchit.core_lib.dto

data class RegisterTokenDto(
    val device_id: String,
    val device_type: String = "android",
)
