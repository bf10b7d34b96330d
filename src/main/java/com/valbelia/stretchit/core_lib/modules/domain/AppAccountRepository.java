package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dto.AppAccountToken;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

/**
 * Both calls report their outcome in one NetworkResponse, with AppAccountToken on success and
 * GenericApiError on failure.
 */
public interface AppAccountRepository {

    Object generateAppAccountToken(e_2<? super NetworkResponse<AppAccountToken, GenericApiError>> continuation);

    Object attachToken(String token, e_2<? super NetworkResponse<AppAccountToken, GenericApiError>> continuation);

}
