/*
 * Koin module that provides one shared FirebaseMessagingServiceDeps, built on first request from
 * featuresNavigator's fcmRepository.
 */
@file:JvmName("FirebaseMessagingServiceKt")

package com.valbelia.stretchit.fcm

import com.valbelia.stretchit.core_lib.extensions.featuresNavigator

import org.koin.dsl.module

val firebaseMessagingServiceModule = module {
    single {
        FirebaseMessagingServiceDeps(
            fcmRepository = featuresNavigator.fcmRepository
        )
    }
}
