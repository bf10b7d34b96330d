package com.valbelia.stretchit.core_lib.modules.core.network;

import Bc.Body;
import Bc.POST;
import Bc.Query;

import com.valbelia.stretchit.core_lib.dataset.AuthResponse;
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse;
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto;
import com.valbelia.stretchit.core_lib.dto.OAuthDto;
import com.valbelia.stretchit.core_lib.dto.SignUpDto;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.Continuation;

public interface AuthApi {
    /**
     * Paths starting with "/" resolve from the host root. "authorize/oauth" has no leading slash
     * and resolves against the base URL's path, so the two styles agree only when the base URL has
     * no path.
     */
    @POST("/reset_password")
    Object forgotPassword(@Body ForgotPasswordDto forgotPasswordDto, Continuation<? super NetworkResponse<? extends Object, GenericApiError>> continuation);

    @POST("authorize/oauth")
    Object oauth(@Body OAuthDto oAuthDto, Continuation<? super NetworkResponse<AuthResponse, GenericApiError>> continuation);

    /**
     * Credentials go as query parameters named "_username" and "_password", and the leading
     * underscores must match exactly.
     */
    @POST("/authorize")
    Object signIn(@Query("_username") String username, @Query("_password") String password, Continuation<? super NetworkResponse<AuthResponse, GenericApiError>> continuation);

    @POST("/register")
    Object signUp(@Body SignUpDto signUpDto, @Query("referer") String referer, Continuation<? super NetworkResponse<SignUpResponse, GenericApiError>> continuation);
}
