/*
 * Holds the media API that the media repository gets through Koin.
 */
package com.valbelia.stretchit.domain_repository.media

import com.valbelia.stretchit.core_lib.modules.core.network.MediaApi

data class MediaRepositoryDeps (
    val api: MediaApi,
)
