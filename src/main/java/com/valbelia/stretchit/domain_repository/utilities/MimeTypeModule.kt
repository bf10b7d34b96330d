/*
 * Koin module pairing Context-backed MimeTypeDeps with the MimeTypeApi singleton that reads them.
 */
package com.valbelia.stretchit.domain_repository.utilities

import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import org.koin.dsl.module

val mimeTypeModule = module {
    // Create deps
    single { MimeTypeDeps(get()) }

    // Create API
    single<MimeTypeApi> {
        MimeTypeImpl()
    }

}
