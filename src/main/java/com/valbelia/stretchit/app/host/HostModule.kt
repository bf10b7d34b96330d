/*
 * Koin module that registers factories, so each injection builds a new HostViewModel or
 * HostPresenter.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.core_lib.extensions.getFeaturesNavigator
import org.koin.dsl.module

val hostModule = module {
    factory {
        // The arguments are positional, so their order must match the constructor. Repositories
        // come from the features navigator, and each bare get() is resolved by type.
        HostViewModel(
            getFeaturesNavigator().optionsRepository,
            getFeaturesNavigator().packagesRepository,
            get(),
            get(),
            getFeaturesNavigator().fcmRepository,
            get(),
            get(),
        )
    }
    factory {
        HostPresenter(
            state = get(),
            userService = get(),
            dataServicing = get(),
            applicationBuildConfig = get(),
            appModel = get(),
        )
    }
}
