/*
 * Declares thirteen read-only properties, each typed by a repository, downloader, MIME-type or
 * preferences interface; CoreLib exposes this navigator next to the application Context, so
 * modules reach these dependencies through it.
 */
package com.valbelia.stretchit.core_lib.modules.core.navigation

import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository

/**
 * Each getter returns one shared dependency. Adding a repository means adding a getter here and
 * implementing it in every class that implements this interface.
 */
interface FeaturesNavigator {
    val achievementRepository: AchievementRepository
    val authRepository: AuthRepository
    val challengesRepository: ChallengesRepository
    val fcmRepository: FcmRepository
    val fileDownloader: FileDownloader
    val helpMeRepository: HelpMeRepository
    val lessonsRepository: LessonsRepository
    val mediaRepository: MediaRepository
    val mimeTypeApi: MimeTypeApi
    val optionsRepository: OptionsRepository
    /**
     * Fetches packages from the server, wrapped in a NetworkResponse; the locally stored copy is
     * read and written through CacheRepository.getAllPackages and savePackages instead.
     */
    val packagesRepository: PackagesRepository
    /**
     * Preferences store; several of its values are keyed by a screen code, package id, version or
     * sale, so a getter only finds a value saved under the same key.
     */
    val sharedPref: CoreSharedPref
    val userRepository: UserRepository
}
