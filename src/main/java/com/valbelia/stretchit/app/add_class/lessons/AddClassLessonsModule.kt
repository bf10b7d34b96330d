/*
 * A Koin factory, so each injection gets a new AddClassLessonsViewModel. Two arguments come from
 * Koin and two from featuresNavigator.
 */
package com.valbelia.stretchit.app.add_class.lessons

import com.valbelia.stretchit.core_lib.extensions.featuresNavigator

import org.koin.dsl.module

val addClassLessonsModule = module {
    factory {
        AddClassLessonsViewModel(
            get(),
            featuresNavigator.fileDownloader,
            featuresNavigator.lessonsRepository,
            get()
        )
    }
}
