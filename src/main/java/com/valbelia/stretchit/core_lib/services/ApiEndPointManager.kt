/*
 * Contract that exposes a mutable environment and a read-only endpoint string.
 */
package com.valbelia.stretchit.core_lib.services

interface ApiEndPointManager {
    var environment: Environment
    val endPoint: String
}
