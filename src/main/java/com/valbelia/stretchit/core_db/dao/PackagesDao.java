package com.valbelia.stretchit.core_db.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Storage contract for packages. Each method takes a Continuation, the Java-visible form of a
 * Kotlin suspend function.
 */
public interface PackagesDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object get(int id, Continuation<? super com.valbelia.stretchit.core_lib.dataset.Package> continuation);

    Object getAll(Continuation<? super List<com.valbelia.stretchit.core_lib.dataset.Package>> continuation);

    Object insert(List<com.valbelia.stretchit.core_lib.dataset.Package> list, Continuation<? super Unit> continuation);
}
