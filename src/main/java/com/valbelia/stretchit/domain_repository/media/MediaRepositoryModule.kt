/*
 * Koin module that builds the media repository deps from an injected MediaApi and provides one
 * MediaRepository.
 */
package com.valbelia.stretchit.domain_repository.media

import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import org.koin.dsl.module

val mediaRepositoryModule = module {
    single {
        MediaRepositoryDeps(
            api = get(),
        )
    }
    single<MediaRepository> { MediaRepositoryImpl() }
}
