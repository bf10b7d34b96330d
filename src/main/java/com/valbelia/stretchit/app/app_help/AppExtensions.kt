/*
 * Builds the app's Retrofit client and supplies the helpers its interceptor calls back into. These
 * are a network check and a host resolver that maps an input string to a server domain for the
 * current environment. All dependencies are resolved from Koin on the application.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.squareup.moshi.Moshi
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.core_lib.modules.domain.CrashLoggerRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.NetworkFacadeDeps
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.services.utils.DataServicing
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

fun StretchitApplication.provideRetrofitRepository(): Retrofit {
    // NetworkFacadeDeps supplies the interceptor's shared preferences and config, as well as the
    // base URL used below.
    val dataServicing = get<NetworkFacadeDeps>()

    // The response cache lives in cacheDir with a 10 MB cap (10 * 1024 * 1024 = 10,485,760 bytes).
    // Every timeout, including the whole-call timeout, is 30 seconds.
    val client = OkHttpClient.Builder()
        .cache(Cache(cacheDir, 10L * 1024 * 1024))
        .apply {
            addInterceptor(
                AppInterceptor(
                    localeRepository = this@provideRetrofitRepository.get<LocaleRepository>(),
                    shared = dataServicing.sharedPref,
                    config = dataServicing.config,
                    isNetworkAvailable = this@provideRetrofitRepository::isNetworkAvailable,
                    getEnv = this@provideRetrofitRepository::getFirebaseServerEnv,
                    sendException = this@provideRetrofitRepository
                        .get<CrashLoggerRepository>()::sendError
                )
            )
        }
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()


    return Retrofit.Builder().baseUrl(dataServicing.config.defaultApiEndPoint)
        .client(client)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(
            MoshiConverterFactory.create(
                get<Moshi>()
            )
        )
        .build()
}


/**
 * The whole if expression is appended, so "x".endForEnv(production) gives "x.com" and any other
 * environment gives "x.tech".
 */
private fun String.endForEnv(dataSource: Environment) =
    this + if (dataSource == Environment.production) ".com" else ".tech"

fun StretchitApplication.isNetworkAvailable(): Boolean {
    return applicationContext.isNetworkAvailable()
}

fun StretchitApplication.getFirebaseServerEnv(input: String): String {
    val dataSource: Environment = get<DataServicing>().getEnvironment()

    // Servers are checked in declaration order with case-sensitive matching, so the first
    // domainPart found anywhere in the input wins.
    val firstServer =
        MicroServer.values().firstOrNull { item ->
            input.contains(
                item.domainPart,
                ignoreCase = false
            )
        }

    // A matched input yields that domainPart plus the environment suffix. With no match, a fixed
    // production or stage host is returned instead.
    return firstServer?.domainPart?.endForEnv(dataSource = dataSource)
        ?: if (dataSource == Environment.production) "api.fitness-app.example" else "api-stage.fitness-app.example"
}

