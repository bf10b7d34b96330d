package com.valbelia.stretchit.core_db.dao;

import com.valbelia.stretchit.core_db.entity.MakesEventEntity;

import fb.s;

import java.util.List;

import kb.e_2;

/**
 * Events are read and deleted either by userId (getAll, deleteAll) or by their own id or entity;
 * get takes only the String id.
 */
public interface MakesEventsDao {

    Object insert(MakesEventEntity makesEventEntity, e_2<? super s> continuation);

    Object delete(List<MakesEventEntity> list, e_2<? super s> continuation);

    Object delete(MakesEventEntity makesEventEntity, e_2<? super s> continuation);

    Object deleteAll(int userId, e_2<? super s> continuation);

    Object get(String id, e_2<? super MakesEventEntity> continuation);

    Object getAll(int userId, e_2<? super List<MakesEventEntity>> continuation);
}
