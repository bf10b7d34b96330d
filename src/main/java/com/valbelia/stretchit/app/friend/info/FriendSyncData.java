/*
 * Bundles a friend's scheduled events, achievements, statistics and competitions result into one
 * immutable holder with getters only. The constructor rejects null events, achievements or info
 * through Intrinsics, which throws before any field is set. The competitions result is not
 * checked.
 */
package com.valbelia.stretchit.app.friend.info;

import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;
import com.valbelia.stretchit.core_lib.dataset.UserStatistics;
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FriendSyncData {
  public static final int $stable = 8;
  
  private final List<Achievement> achievements;
  
  private final WrapperCompetitionsResult competitionsResult;
  
  private final List<ScheduledEvent> events;
  
  private final UserStatistics info;
  
  public FriendSyncData(List<ScheduledEvent> events, List<Achievement> achievements, UserStatistics info, WrapperCompetitionsResult competitionsResult) {
    Intrinsics.checkNotNullParameter(events, "events");
    Intrinsics.checkNotNullParameter(achievements, "achievements");
    Intrinsics.checkNotNullParameter(info, "info");
    this.events = events;
    this.achievements = achievements;
    this.info = info;
    // May be null, so callers of getCompetitionsResult must handle a missing value.
    this.competitionsResult = competitionsResult;
  }
  
  public final List<Achievement> getAchievements() {
    return this.achievements;
  }
  
  public final WrapperCompetitionsResult getCompetitionsResult() {
    return this.competitionsResult;
  }
  
  public final List<ScheduledEvent> getEvents() {
    return this.events;
  }
  
  public final UserStatistics getInfo() {
    return this.info;
  }
}
