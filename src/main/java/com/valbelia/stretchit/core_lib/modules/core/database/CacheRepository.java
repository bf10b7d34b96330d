package com.valbelia.stretchit.core_lib.modules.core.database;

import cb.Unit;

import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.dataset.Media;
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup;
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;

import hb.Continuation;

import java.util.List;

/**
 * Every method is a suspending call: it takes a Continuation and returns Object.
 */
public interface CacheRepository {
    Object cacheAchievements(List<Achievement> list, Continuation<? super Unit> continuation);

    Object cacheMedia(List<Media> list, Continuation<? super Unit> continuation);

    Object cacheTrainingsHistory(List<ScheduledEvent> list, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteAllChallenges(Continuation<? super Unit> continuation);

    Object deleteAllPackages(Continuation<? super Unit> continuation);

    Object get(int lessonId, Continuation<? super Lesson> continuation);

    Object getAll(Continuation<? super List<Lesson>> continuation);

    Object getAllChallenges(Continuation<? super List<Challenge>> continuation);

    /**
     * Package is fully qualified because the simple name would resolve to java.lang.Package, which
     * is imported implicitly.
     */
    Object getAllPackages(Continuation<? super List<com.valbelia.stretchit.core_lib.dataset.Package>> continuation);

    Object getByPackage(int packageId, Continuation<? super List<Lesson>> continuation);

    Object getChallenge(int challengeId, Continuation<? super Challenge> continuation);

    /**
     * Returns a String, while setChallengesQueue takes a List<ProgramsGroup>, so this getter gives
     * callers no typed list back.
     */
    Object getChallengesQueue(Continuation<? super String> continuation);

    Object getPackage(int packageId, Continuation<? super com.valbelia.stretchit.core_lib.dataset.Package> continuation);

    Object insert(List<Lesson> list, Continuation<? super Unit> continuation);

    Object loadCachedAchievements(Continuation<? super List<Achievement>> continuation);

    Object loadCachedMedia(Continuation<? super List<Media>> continuation);

    Object loadCachedTrainingsHistory(Continuation<? super List<ScheduledEvent>> continuation);

    Object saveChallenges(List<Challenge> list, Continuation<? super Unit> continuation);

    /**
     * Fully qualified for the same reason as getAllPackages, to avoid java.lang.Package.
     */
    Object savePackages(List<com.valbelia.stretchit.core_lib.dataset.Package> list, Continuation<? super Unit> continuation);

    Object setChallengesQueue(List<ProgramsGroup> list, Continuation<? super Unit> continuation);
}
