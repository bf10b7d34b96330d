package com.valbelia.stretchit.core_db.dao;

import cb.Unit;

import com.valbelia.stretchit.core_lib.dataset.Challenge;

import hb.Continuation;

import java.util.List;

/**
 * Suspend-style DAO for the challenges table. get delivers null when no row has the id.
 */
public interface ChallengeDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object get(int id, Continuation<? super Challenge> continuation);

    Object getAll(Continuation<? super List<Challenge>> continuation);

    Object insert(List<Challenge> list, Continuation<? super Unit> continuation);
}
