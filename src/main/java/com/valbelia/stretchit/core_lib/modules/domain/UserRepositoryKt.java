package com.valbelia.stretchit.core_lib.modules.domain;

import D5.a;

import cb.j_2;

import com.valbelia.stretchit.core_lib.dataset.User;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import db.C_2;

import hb.e_2;

public final class UserRepositoryKt {
    /**
     * Builds the map that patch expects by passing field through a.u and C_2.M, then delegates to
     * the map overload.
     */
    public static final Object patch(UserRepository userRepository, j_2 field, e_2<? super NetworkResponse<User, GenericApiError>> continuation) {
        return userRepository.patch(C_2.M((Iterable) a.u(field)), continuation);
    }
}
