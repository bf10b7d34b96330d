/*
 * Fetches the package list from the packages API. Its Koin module is loaded at construction, and
 * deps is injected lazily on first use.
 */
package com.valbelia.stretchit.domain_repository.packages

import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class PackagesRepositoryImpl : PackagesRepository {

    init {
        loadKoinModules(packagesRepositoryModule)
    }

    private val deps: PackagesRepositoryDeps by inject(PackagesRepositoryDeps::class.java)

    override suspend fun packagesAll(): NetworkResponse<List<Package>, GenericApiError> {
        // A success is rewrapped in a new Success carrying the same body, and each error variant
        // is returned as the same object.
        return when(val response = deps.packagesApi.packagesAll()) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.body)
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.UnknownError -> response
        }
    }

    /**
     * Returns the API response directly, with no rewrapping.
     */
    override suspend fun packages(): NetworkResponse<List<Package>, GenericApiError> = deps.packagesApi.packagesAll()
}
