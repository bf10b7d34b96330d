/*
 * Koin module that registers one shared FileDownloaderDeps, built from the app Context, and a
 * single FileDownloader served by FileDownloaderImpl.
 */
@file:JvmName("FileDownloaderModuleKt")

package com.valbelia.stretchit.domain_repository.downloads

import android.content.Context
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import org.koin.dsl.module

val fileDownloaderModule = module {

    single {
        FileDownloaderDeps(get<Context>())
    }
    single<FileDownloader> {
        FileDownloaderImpl()
    }

}
