package com.valbelia.stretchit.core_network

import android.content.Context
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref

/** What the app's Retrofit client is built from (initRetrofit / provideRetrofitRepository). */
data class NetworkFacadeDeps(val context: Context, val config: ApplicationBuildConfig, val sharedPref: CoreSharedPref)
