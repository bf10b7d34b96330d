/*
 * Forwards app account token requests to the injected API and returns its NetworkResponse results
 * without catching exceptions. The init block loads the Koin module before the lazily injected
 * dependency holder is first read.
 */
package com.valbelia.stretchit.domain_repository.app_account_token

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

import com.valbelia.stretchit.core_lib.dto.AppAccountToken
import com.valbelia.stretchit.core_lib.modules.domain.AppAccountRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

class AppAccountRepositoryImpl: AppAccountRepository {
	private val deps: AppAccountRepositoryDeps by inject(AppAccountRepositoryDeps::class.javaObjectType)

	init {
		loadKoinModules(appAccountRepositoryModule)
	}

	override suspend fun generateAppAccountToken(): NetworkResponse<AppAccountToken, GenericApiError> {
		return deps.api.generateAppAccountToken()
	}

	override suspend fun attachToken(token: String): NetworkResponse<AppAccountToken, GenericApiError> {
		// The given token string is wrapped in an AppAccountToken and sent as the request body.
		return deps.api.attachToken(body = AppAccountToken(token))
	}
}
