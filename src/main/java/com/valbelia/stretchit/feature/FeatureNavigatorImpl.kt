/*
 * Supplies the app's repositories and core utilities to feature code through the FeaturesNavigator
 * interface, backed by Koin. Constructing it registers a fixed list of modules in the global Koin
 * context. Each property then looks up its type in the given scope the first time it is read and
 * keeps that instance afterwards. Because the modules are loaded during construction, they are in
 * place before any property of this instance can be read.
 */
package com.valbelia.stretchit.feature

import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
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
import com.valbelia.stretchit.core_shared_prefs.coreSharedPrefModule
import com.valbelia.stretchit.domain_repository.helpMeRepositoryModule
import com.valbelia.stretchit.domain_repository.achievements.achievementRepositoryModule
import com.valbelia.stretchit.domain_repository.auth.authRepositoryModule
import com.valbelia.stretchit.domain_repository.challenges.challengesRepositoryModule
import com.valbelia.stretchit.domain_repository.challenges.newChallengesRepositoryModule
import com.valbelia.stretchit.domain_repository.competition.competitionRepositoryModule
import com.valbelia.stretchit.domain_repository.downloads.fileDownloaderModule
import com.valbelia.stretchit.domain_repository.fcm.fcmRepositoryModule
import com.valbelia.stretchit.domain_repository.friends.friendRepositoryModule
import com.valbelia.stretchit.domain_repository.lessons.lessonsRepositoryModule
import com.valbelia.stretchit.domain_repository.media.mediaRepositoryModule
import com.valbelia.stretchit.domain_repository.options.optionsRepositoryModule
import com.valbelia.stretchit.domain_repository.options.suspendOptionsRepositoryModule
import com.valbelia.stretchit.domain_repository.packages.packagesRepositoryModule
import com.valbelia.stretchit.domain_repository.purchase.purchaseRepositoryModule
import com.valbelia.stretchit.domain_repository.user.userRepositoryModule
import com.valbelia.stretchit.domain_repository.utilities.mimeTypeModule

import org.koin.core.context.loadKoinModules
import org.koin.core.scope.Scope

/**
 * The scope is the only source of instances: all thirteen properties resolve through it.
 */
class FeatureNavigatorImpl(
    private val scope: Scope
) : FeaturesNavigator {

    /**
     * Modules with no matching property here, such as the purchase, competition, friend, suspend
     * options and new challenges modules, are still loaded, so their definitions are available to
     * any Koin lookup.
     */
    init {
        // Registers the repository modules resolved by this navigator.
        val modules = listOf(
            userRepositoryModule,
            packagesRepositoryModule,
            optionsRepositoryModule,
            achievementRepositoryModule,
            purchaseRepositoryModule,
            coreSharedPrefModule,
            mediaRepositoryModule,
            mimeTypeModule,
            challengesRepositoryModule,
            lessonsRepositoryModule,
            fcmRepositoryModule,
            authRepositoryModule,
            competitionRepositoryModule,
            helpMeRepositoryModule,
            friendRepositoryModule,
            fileDownloaderModule,
            suspendOptionsRepositoryModule,
            newChallengesRepositoryModule
        )

        // loadKoinModules adds these definitions to the global Koin instance, so startKoin must
        // already have run before this constructor.
        loadKoinModules(modules)
    }

    /**
     * The type argument of scope.get() is inferred from the declared property type, here
     * UserRepository. by lazy resolves on the first read and caches the result, and its default
     * synchronized mode means concurrent first reads share one lookup. A type with no definition
     * makes Koin throw at that first read, not at construction.
     */
    override val userRepository: UserRepository by lazy { scope.get() }

    override val packagesRepository: PackagesRepository by lazy { scope.get() }

    override val optionsRepository: OptionsRepository by lazy { scope.get() }

    override val sharedPref: CoreSharedPref by lazy { scope.get() }

    override val achievementRepository: AchievementRepository by lazy { scope.get() }

    override val mediaRepository: MediaRepository by lazy { scope.get() }

    override val mimeTypeApi: MimeTypeApi by lazy { scope.get() }

    override val challengesRepository: ChallengesRepository by lazy { scope.get() }

    override val lessonsRepository: LessonsRepository by lazy { scope.get() }

    /**
     * firebaseMessagingServiceModule passes a FeaturesNavigator's fcmRepository into
     * FirebaseMessagingServiceDeps. When featuresNavigator is this implementation, the messaging
     * service uploads tokens through the instance cached here.
     */
    override val fcmRepository: FcmRepository by lazy { scope.get() }

    override val authRepository: AuthRepository by lazy { scope.get() }

    override val fileDownloader: FileDownloader by lazy { scope.get() }

    override val helpMeRepository: HelpMeRepository by lazy { scope.get() }
}
