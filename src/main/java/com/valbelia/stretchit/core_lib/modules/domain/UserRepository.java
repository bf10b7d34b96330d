package com.valbelia.stretchit.core_lib.modules.domain;

import Nb.G_2;
import Nb.y_2;

import cb.s_2;

import com.valbelia.stretchit.core_lib.dataset.DeleteUserResponse;
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams;
import com.valbelia.stretchit.core_lib.dataset.User;
import com.valbelia.stretchit.core_lib.dataset.UserStatistics;
import com.valbelia.stretchit.core_lib.dto.SuccessResult;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.Map;

public interface UserRepository {

    /**
     * There are two overloads, one with an image part and one without; both send their fields as a
     * map of G_2 values.
     */
    Object feedbacks(Map<String, G_2> map, y_2 imagePart, e_2<? super NetworkResponse<SuccessResult, GenericApiError>> continuation);

    Object feedbacks(Map<String, G_2> map, e_2<? super NetworkResponse<SuccessResult, GenericApiError>> continuation);

    Object selfUser(e_2<? super NetworkResponse<User, GenericApiError>> continuation);

    Object selfUserInfo(e_2<? super NetworkResponse<UserStatistics, GenericApiError>> continuation);

    Object getNotificationsParams(e_2<? super NetworkResponse<NotificationsParams, GenericApiError>> continuation);

    Object setNotificationsParams(NotificationsParams notificationsParams, e_2<? super NetworkResponse<NotificationsParams, GenericApiError>> continuation);

    Object registerFCMToken(String token, e_2<? super NetworkResponse<s_2, GenericApiError>> continuation);

    /**
     * fields maps names to new values, and the response carries a User.
     */
    Object patch(Map<String, ? extends Object> fields, e_2<? super NetworkResponse<User, GenericApiError>> continuation);

    Object updateAvatar(y_2 part, e_2<? super NetworkResponse<User, GenericApiError>> continuation);

    Object updateMailingAccess(boolean allow, e_2<? super NetworkResponse<SuccessResult, GenericApiError>> continuation);

    Object deleteUser(e_2<? super NetworkResponse<DeleteUserResponse, GenericApiError>> continuation);

    /**
     * This has the same signature as registerFCMToken and differs from it only in name.
     */
    Object registerNewServerToken(String token, e_2<? super NetworkResponse<s_2, GenericApiError>> continuation);

}
