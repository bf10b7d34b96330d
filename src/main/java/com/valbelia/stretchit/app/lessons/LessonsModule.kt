/*
 * Registers a Koin factory, so each request builds a new LessonsViewModel. EventsServicing,
 * DataServicing and State come from the container, while the file downloader and lessons
 * repository come from getFeaturesNavigator().
 */
package com.valbelia.stretchit.app.lessons

import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.getFeaturesNavigator
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.services.utils.DataServicing

import org.koin.dsl.module

val lessonsModule = module {

    factory {
        val eventsServicing = get<EventsServicing>()
        val fd: FileDownloader = getFeaturesNavigator().fileDownloader
        val repo: LessonsRepository = getFeaturesNavigator().lessonsRepository
        val dataServicing = get<DataServicing>()
        val state = get<State>()
        // The arguments are passed by position, so their order must match the LessonsViewModel
        // constructor.
        LessonsViewModel(state, eventsServicing, fd, repo, dataServicing)
    }

}
