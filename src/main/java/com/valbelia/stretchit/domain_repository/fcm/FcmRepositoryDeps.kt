/*
 * Bundles the user repository and shared preferences that FcmRepositoryImpl reads, registered
 * together as one Koin singleton.
 */
package com.valbelia.stretchit.domain_repository.fcm

import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository

data class FcmRepositoryDeps(
    val userRepository: UserRepository,
    val sharedPrefs: CoreSharedPref,
)
