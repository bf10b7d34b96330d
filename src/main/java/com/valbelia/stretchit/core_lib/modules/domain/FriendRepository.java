package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.dataset.Friend;
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;
import com.valbelia.stretchit.core_lib.dataset.UserStatistics;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import java.util.List;

import ll.z_2;

import pl.e_2;

/**
 * Each call completes through the continuation with a NetworkResponse holding either data or a
 * GenericApiError.
 */
public interface FriendRepository {
  /**
   * The Boolean says whether a competition with this friend exists.
   */
  Object checkIsHaveCompetitionWithFriend(int friendId, e_2<? super NetworkResponse<Boolean, GenericApiError>> continuation);
  
  Object deleteFriend(int friendId, e_2<? super NetworkResponse<z_2, GenericApiError>> continuation);
  
  Object getFriend(int friendId, e_2<? super NetworkResponse<Friend, GenericApiError>> continuation);
  
  /**
   * page and limit choose the slice of results, and history below is paged the same way.
   */
  Object getFriendAchievements(int friendId, int page, int limit, e_2<? super NetworkResponse<? extends List<Achievement>, GenericApiError>> continuation);
  
  Object getFriendHistory(int friendId, int page, int limit, e_2<? super NetworkResponse<? extends List<ScheduledEvent>, GenericApiError>> continuation);
  
  Object getFriendInfo(int friendId, e_2<? super NetworkResponse<UserStatistics, GenericApiError>> continuation);
  
  Object getFriends(e_2<? super NetworkResponse<? extends List<Friend>, GenericApiError>> continuation);
  
  Object removeCompetitionWithFriend(int friendId, e_2<? super NetworkResponse<z_2, GenericApiError>> continuation);
}
