package com.valbelia.stretchit.app

import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig

/**
 * The build's values (release build 4.30.2, code 3001035). The API endpoint is the system property
 * stretchit.api when set (e.g. a local backend stand-in), else the production host.
 */
class ApplicationBuildConfigImpl : ApplicationBuildConfig {
    override fun getDebug() = false
    override fun getDefaultApiEndPoint(): String = System.getProperty("stretchit.api") ?: "https://api.fitness-app.example/"
    override fun getVersionCode() = 3001035
    override fun getVersionName() = "4.30.2"
}
