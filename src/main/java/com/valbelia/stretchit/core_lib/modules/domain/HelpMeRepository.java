package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.SuccessResult;
import com.valbelia.stretchit.core_lib.dataset.Trainer;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.List;
import java.util.Set;

public interface HelpMeRepository {

    /**
     * Unlike createCustomProgram and joinToProgram, the lookups here return lists directly, with
     * no NetworkResponse wrapper.
     */
    Object getAvailableTrainers(int typeId, int qty, Set<Integer> ignoredTimes, e_2<? super List<? extends List<Trainer>>> continuation);

    Object getAvailableDurations(int typeId, int qty, e_2<? super List<? extends List<Integer>>> continuation);

    /**
     * Mind the argument order: this takes id before qty, while joinToProgram takes qty before id.
     */
    Object createCustomProgram(int id, int qty, Set<Integer> times, Set<Integer> trainers, int minutes, int type, String date, boolean isOffline, String location, String comment, e_2<? super NetworkResponse<SuccessResult, GenericApiError>> continuation);

    Object joinToProgram(int qty, int id, boolean isOffline, String comment, e_2<? super NetworkResponse<SuccessResult, GenericApiError>> continuation);

}
