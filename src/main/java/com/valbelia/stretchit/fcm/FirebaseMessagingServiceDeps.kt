/*
 * Holds the FcmRepository that the messaging service gets from Koin as one injectable value.
 */
package com.valbelia.stretchit.fcm

import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository

data class FirebaseMessagingServiceDeps(
    val fcmRepository: FcmRepository
)
