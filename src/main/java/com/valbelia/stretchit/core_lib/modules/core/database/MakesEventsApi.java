package com.valbelia.stretchit.core_lib.modules.core.database;

import com.valbelia.stretchit.core_lib.dto.MakesEventRecord;

import fb.s;

import java.util.List;

import kb.e_2;

public interface MakesEventsApi {

    Object get(String id, e_2<? super MakesEventRecord> continuation);

    Object getAll(int userId, e_2<? super List<MakesEventRecord>> continuation);

    Object insert(int userId, MakesEventRecord makesEventRecord, e_2<? super s> continuation);

    /**
     * Unlike the DAO's delete, remove and insert take userId alongside the records, and removeAll
     * clears one user only.
     */
    Object remove(int userId, List<MakesEventRecord> list, e_2<? super s> continuation);

    Object removeAll(int userId, e_2<? super s> continuation);
}
