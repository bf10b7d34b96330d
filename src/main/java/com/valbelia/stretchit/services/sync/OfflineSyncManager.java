package com.valbelia.stretchit.services.sync;

import kotlin.Unit;

import com.valbelia.stretchit.core_lib.dto.MakesEventRecord;

import kotlin.coroutines.Continuation;

/**
 * Both methods suspend and report completion only, with no result value.
 */
public interface OfflineSyncManager {
    Object saveOfflineWatch(MakesEventRecord makesEventRecord, Continuation<? super Unit> continuation);

    Object syncWatchVideo(Continuation<? super Unit> continuation);
}
