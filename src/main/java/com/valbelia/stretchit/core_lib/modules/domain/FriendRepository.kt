package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

/**
 * Each call completes through the continuation with a NetworkResponse holding either data or a
 * GenericApiError.
 */
interface FriendRepository {
  /**
   * The Boolean says whether a competition with this friend exists.
   */
    suspend fun checkIsHaveCompetitionWithFriend(id: Int): NetworkResponse<Boolean, GenericApiError>
    suspend fun deleteFriend(id: Int): NetworkResponse<Unit, GenericApiError>
    suspend fun getFriend(id: Int): NetworkResponse<Friend, GenericApiError>
  
  /**
   * page and the page size choose the slice of results, and history below is paged the same way.
   */
    suspend fun getFriendAchievements(id: Int, perPage: Int, page: Int): NetworkResponse<List<Achievement>, GenericApiError>
    suspend fun getFriendHistory(friendId: Int, pageSize: Int, page: Int): NetworkResponse<List<ScheduledEvent>, GenericApiError>
    suspend fun getFriendInfo(id: Int): NetworkResponse<UserStatistics, GenericApiError>
    suspend fun getFriends(): NetworkResponse<List<Friend>, GenericApiError>
    suspend fun removeCompetitionWithFriend(id: Int): NetworkResponse<Unit, GenericApiError>
}
