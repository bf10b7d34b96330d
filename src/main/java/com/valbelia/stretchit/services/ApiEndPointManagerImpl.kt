/*
 * Stores the selected environment in shared preferences and maps it to an API host name, so
 * changing the environment changes the endpoint returned by later reads.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.services.ApiEndPointManager
import com.valbelia.stretchit.core_lib.services.Environment

class ApiEndPointManagerImpl(
    private val coreSharedPref: CoreSharedPref
) : ApiEndPointManager {

    override var environment: Environment
        get() = coreSharedPref.getEnvironment()
        set(value) {
            coreSharedPref.setEnvironment(value)
        }

    /**
     * Computed on every access from the stored environment rather than cached, so it follows any
     * later setter call.
     */
    override val endPoint: String get() {
        return when (environment) {
            Environment.staging -> stagingEndPoint
            Environment.production -> productionEndPoint
        }
    }

    private companion object {
        private const val productionEndPoint = "api.fitapp.example"
        private const val stagingEndPoint = "api-stage.fitapp.example"
    }

}
