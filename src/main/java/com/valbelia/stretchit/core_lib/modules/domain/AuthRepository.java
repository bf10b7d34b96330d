package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.AuthResponse;
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse;
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto;
import com.valbelia.stretchit.core_lib.dto.OAuthDto;
import com.valbelia.stretchit.core_lib.dto.SignUpDto;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

/**
 * Every call returns its outcome as a NetworkResponse with GenericApiError on the error side.
 */
public interface AuthRepository {

    Object signIn(String login, String password, e_2<? super NetworkResponse<AuthResponse, GenericApiError>> continuation);

    /**
     * This is the only call that takes an extra token next to its DTO, and it yields
     * SignUpResponse, not AuthResponse.
     */
    Object signUp(SignUpDto signUpDto, String googleToken, e_2<? super NetworkResponse<SignUpResponse, GenericApiError>> continuation);

    Object oauth(OAuthDto oAuthDto, e_2<? super NetworkResponse<AuthResponse, GenericApiError>> continuation);

    /**
     * The success type is left open, so callers can only tell success from failure.
     */
    Object forgotPassword(ForgotPasswordDto forgotPasswordDto, e_2<? super NetworkResponse<? extends Object, GenericApiError>> continuation);
}
