/*
 * Carries the FriendApi that FriendRepositoryImpl resolves from Koin.
 */
package com.valbelia.stretchit.domain_repository.friends

import com.valbelia.stretchit.core_lib.modules.core.network.FriendApi

data class FriendRepositoryDeps(
    val api: FriendApi,
)
