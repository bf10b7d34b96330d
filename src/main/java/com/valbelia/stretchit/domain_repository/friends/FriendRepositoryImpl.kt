/*
 * Implements FriendRepository by passing each call on to the FriendApi held in its injected deps
 * and returning that NetworkResponse unchanged. Creating an instance loads friendRepositoryModule
 * into Koin. deps is only resolved when it is first read, so a call made after construction finds
 * the module already registered.
 */
package com.valbelia.stretchit.domain_repository.friends

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class FriendRepositoryImpl : FriendRepository {

    /**
     * Resolved lazily on first access, so construction does not need the definition to exist yet.
     */
    private val deps: FriendRepositoryDeps by inject(FriendRepositoryDeps::class.java)

    init {
        // Registers the module that defines FriendRepositoryDeps before any method reads deps.
        loadKoinModules(friendRepositoryModule)
    }

    override suspend fun getFriend(id: Int): NetworkResponse<Friend, GenericApiError> {
        return deps.api.getFriend(id)
    }
    override suspend fun deleteFriend(id: Int): NetworkResponse<Unit, GenericApiError> {
        return deps.api.deleteFriend(id)
    }
    override suspend fun checkIsHaveCompetitionWithFriend(id: Int): NetworkResponse<Boolean, GenericApiError> {
        return deps.api.checkIsHaveCompetitionWithFriend(id)
    }
    override suspend fun removeCompetitionWithFriend(id: Int): NetworkResponse<Unit, GenericApiError> {
        return deps.api.removeCompetitionWithFriend(id)
    }
    override suspend fun getFriendInfo(id: Int): NetworkResponse<UserStatistics, GenericApiError> {
        return deps.api.getFriendInfo(id)
    }
    override suspend fun getFriendAchievements(id: Int, perPage: Int, page: Int): NetworkResponse<List<Achievement>, GenericApiError> {
        return deps.api.getFriendAchievements(id, perPage, page)
    }
    override suspend fun getFriends(): NetworkResponse<List<Friend>, GenericApiError> {
        return deps.api.getFriends()
    }
    override suspend fun getFriendHistory(
        friendId: Int,
        pageSize: Int,
        page: Int
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError> {
        // Unlike the other calls, this one passes a full history endpoint built from friendId,
        // together with pageSize and page.
        return deps.api.getFriendHistory("https://api-m.app-backend.example/api/v2/friendship/${friendId}/history", pageSize, page)
    }

}
