/*
 * Implements the user repository as a thin pass-through to the self-user network API. Every method
 * forwards to the SelfUserApi held in the injected deps and returns its NetworkResponse unchanged.
 * A few calls first wrap a plain argument in a request object. Building an instance registers the
 * module that supplies those deps.
 */
package com.valbelia.stretchit.domain_repository.user

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.valbelia.stretchit.core_lib.dataset.DeleteUserResponse
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams
import com.valbelia.stretchit.core_lib.dataset.UpdateMailingRequest
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.dto.RegisterTokenDto
import com.valbelia.stretchit.core_lib.dto.RegisterTokenRequest
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class UserRepositoryImpl: UserRepository {

    /**
     * Resolved lazily from Koin on first access, so the lookup runs after init has loaded the
     * module that defines UserRepositoryDeps; an eager lookup would run before that module is
     * registered.
     */
    private val deps: UserRepositoryDeps by inject(UserRepositoryDeps::class.java)

    init {
        // Runs on every construction, and the deps it registers still need a SelfUserApi already
        // present in Koin.
        loadKoinModules(userRepositoryModule)
    }

    /**
     * Only the API call is made; nothing local is cleared here.
     */
    override suspend fun deleteUser(): NetworkResponse<DeleteUserResponse, GenericApiError> = deps.selfUserApi.deleteUser()

    /**
     * Text-only feedback; the overload below sends the same map plus one image part.
     */
    override suspend fun feedbacks(feedback: Map<String, RequestBody>): NetworkResponse<SuccessResult, GenericApiError> = deps.selfUserApi.feedbacks(feedback)

    override suspend fun feedbacks(
        feedback: Map<String, RequestBody>,
        images: MultipartBody.Part
    ): NetworkResponse<SuccessResult, GenericApiError> = deps.selfUserApi.feedbacks(feedback, images)

    override suspend fun getNotificationsParams(): NetworkResponse<NotificationsParams, GenericApiError> = deps.selfUserApi.getNotificationsParams()

    /**
     * Partial update: the map goes through as is, so its keys and any null values reach the API
     * untouched.
     */
    override suspend fun patch(map: Map<String, Any?>): NetworkResponse<User, GenericApiError> = deps.selfUserApi.patch(map)

    /**
     * Wraps the bare token string in RegisterTokenDto, the body type the API call takes.
     */
    override suspend fun registerFCMToken(token: String): NetworkResponse<Unit, GenericApiError> = deps.selfUserApi.registerFCMToken(RegisterTokenDto(token))

    // The first parameter of the API call keeps its default value
    override suspend fun registerNewServerToken(token: String): NetworkResponse<Unit, GenericApiError> = deps.selfUserApi.registerNewServerToken(request = RegisterTokenRequest(token))

    override suspend fun selfUser(): NetworkResponse<User, GenericApiError> = deps.selfUserApi.selfUser()

    /**
     * Returns UserStatistics, distinct from the User that selfUser returns.
     */
    override suspend fun selfUserInfo(): NetworkResponse<UserStatistics, GenericApiError> = deps.selfUserApi.selfUserInfo()

    /**
     * The result is the API's NotificationsParams, not a local echo of params.
     */
    override suspend fun setNotificationsParams(params: NotificationsParams): NetworkResponse<NotificationsParams, GenericApiError> = deps.selfUserApi.setNotificationsParams(params)

    /**
     * The image arrives already built as a multipart part; no MIME detection happens here.
     */
    override suspend fun updateAvatar(image: MultipartBody.Part): NetworkResponse<User, GenericApiError> = deps.selfUserApi.updateAvatar(image)

    /**
     * Wraps the flag in a request body, e.g. false becomes UpdateMailingRequest(false).
     */
    override suspend fun updateMailingAccess(value: Boolean): NetworkResponse<SuccessResult, GenericApiError> = deps.selfUserApi.updateMailingAccess(UpdateMailingRequest(value))
}
