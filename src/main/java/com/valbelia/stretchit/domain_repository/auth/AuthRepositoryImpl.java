/*
 * Implements AuthRepository by passing every call (password reset, OAuth, sign-in, sign-up)
 * unchanged to the API object held by an AuthRepositoryDeps that Koin injects. The constructor
 * loads the auth repository Koin module, and the deps are looked up lazily on first use, so every
 * call through getDeps relies on that module already being loaded. Each method follows the Kotlin
 * suspend convention: it takes a Continuation and returns Object, which is exactly what the API
 * call returned.
 */
package com.valbelia.stretchit.domain_repository.auth;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import com.valbelia.stretchit.core_lib.dataset.AuthResponse;
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse;
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto;
import com.valbelia.stretchit.core_lib.dto.OAuthDto;
import com.valbelia.stretchit.core_lib.dto.SignUpDto;
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import kotlin.coroutines.Continuation;

public final class AuthRepositoryImpl implements AuthRepository {
    /**
     * Lazy Koin lookup: nothing is resolved until getDeps first reads it, which is after the
     * constructor has loaded the module.
     */
    private final Lazy deps$delegate = KoinJavaComponent.inject(AuthRepositoryDeps.class);

    public AuthRepositoryImpl() {
        DefaultContextExtKt.loadKoinModules(AuthKoinKt.getAuthRepositoryModule());
    }

    private final AuthRepositoryDeps getDeps() {
        return (AuthRepositoryDeps) this.deps$delegate.getValue();
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
    public Object forgotPassword(ForgotPasswordDto forgotPasswordDto, Continuation<? super NetworkResponse<? extends Object, GenericApiError>> continuation) {
        return getDeps().getApi().forgotPassword(forgotPasswordDto, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
    public Object oauth(OAuthDto oAuthDto, Continuation<? super NetworkResponse<AuthResponse, GenericApiError>> continuation) {
        return getDeps().getApi().oauth(oAuthDto, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
    public Object signIn(String login, String password, Continuation<? super NetworkResponse<AuthResponse, GenericApiError>> continuation) {
        return getDeps().getApi().signIn(login, password, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
    public Object signUp(SignUpDto signUpDto, String value, Continuation<? super NetworkResponse<SignUpResponse, GenericApiError>> continuation) {
        // The second argument, value, is passed on exactly as received, in the same position.
        return getDeps().getApi().signUp(signUpDto, value, continuation);
    }
}
