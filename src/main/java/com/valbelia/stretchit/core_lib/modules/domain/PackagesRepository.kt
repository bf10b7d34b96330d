/*
 * Declares two suspend queries that each return a list of the dataset Package type, or a
 * GenericApiError, wrapped in a NetworkResponse.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface PackagesRepository {
    suspend fun packagesAll(): NetworkResponse<List<com.valbelia.stretchit.core_lib.dataset.Package>, GenericApiError>
    suspend fun packages(): NetworkResponse<List<com.valbelia.stretchit.core_lib.dataset.Package>, GenericApiError>
}
