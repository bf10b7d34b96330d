package com.valbelia.stretchit.core_db.dao;

import cb.Unit;

import com.valbelia.stretchit.core_lib.dataset.LessonDb;

import hb.Continuation;

import java.util.List;

/**
 * Lessons DAO with the same suspend shape as ChallengeDao, plus a lookup by package id.
 */
public interface LessonsDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object get(int id, Continuation<? super LessonDb> continuation);

    Object getAll(Continuation<? super List<LessonDb>> continuation);

    Object getByPackage(int packageId, Continuation<? super List<LessonDb>> continuation);

    Object insert(List<LessonDb> list, Continuation<? super Unit> continuation);
}
