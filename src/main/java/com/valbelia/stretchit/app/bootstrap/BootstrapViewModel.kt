/*
 * Runs the splash-screen startup and decides where the app goes next. On creation it records
 * launch analytics and first-launch data. load() resolves a deep link, where a deferred link read
 * after a one-second wait replaces the launch link, and may store an access token and set static
 * State flags from it. It then either continues with the cached user or fetches challenges,
 * packages and the user in parallel. Each outcome reaches the screen as a BootstrapEffect on a
 * shared flow.
 */
package com.valbelia.stretchit.app.bootstrap

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.home.async_loader.CacheConfigurator
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.exceptions.BaseAPIException
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.utils.NetworkUtils
import com.valbelia.stretchit.model.AppModel
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.AdjustDeepLink
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.birthdayFormat
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Date

class BootstrapViewModel(
    private val deepLink: String,
    private val state: State,
    private val appModel: AppModel,
    private val dataService: DataServicing,
    private val userRepository: UserRepository,
    private val cacheRepository: CacheRepository,
    private val programsUseCase: ProgramsUseCase,
    private val packagesRepository: PackagesRepository,
) : ViewModel() {

    /**
     * This flow has no replay, so an effect emitted while nothing collects is dropped; that is why
     * the web-link branch below waits for a subscriber.
     */
    private val _effect = MutableSharedFlow<BootstrapEffect>()
    val effect: SharedFlow<BootstrapEffect> = _effect.asSharedFlow()

    init {
        log("launch with link: ${getInitDeepLink() ?: "empty link"}")

        // A link containing "web=true" is sent back to the screen to open; the coroutine suspends
        // on subscriptionCount until the first collector appears, while init carries on without
        // waiting.
        if (getInitDeepLink()?.contains("web=true") == true) {
            viewModelScope.launch {
                _effect.subscriptionCount.first { it > 0 }
                _effect.emit(BootstrapEffect.OpenLinkAndCloseApp(getInitDeepLink()!!))
            }
        }

        getInitDeepLink()?.let {
            BehavioralActionEvent(BehavioralActions.OpenLink(false, it))
        }

        dataService.startApp()
        // The first-time event is chosen only when storage is empty, checked after startApp() has
        // run.
        if (dataService.isStorageEmpty())
            BehavioralActionEvent(BehavioralActions.LaunchFirstTime())

        sendViewScreenEvent(ViewScreens.SPLASHSCREEN)

        dataService.checkIsFirstLaunch()
        dataService.writeFirstVersionWrite("4.30.2")
        // When no first launch is stored, the current date is used; a stored value is parsed with
        // birthdayFormat, so it must be written in that format.
        val date =
            dataService.getFirstTimeLaunch()?.let { birthdayFormat.parse(it) } ?: Date()
        setUserProperty(UserProperty.launch_date(date))
    }

    /**
     * Maps the parsed link type onto static State flags; any other type, or a null parse result,
     * changes nothing.
     */
    private fun applyAdjustLogic(adjustLink: String) {
        val link = AdjustDeepLink.parse(adjustLink)
        when (link) {
            is AdjustDeepLink.ChallengeFromUser -> {
                State.isNeedLoginAndOpenChallenge = true
                StretchitApplication.setNeedRescheduleTimeV2(true)
            }

            is AdjustDeepLink.Invite -> {
                // An invite without a competitionId leaves any earlier inviteHash in place.
                link.competitionId?.let { State.inviteHash = it }
            }

            is AdjustDeepLink.SkipPaywall -> {
                State.isSkipPaywall = true
            }

            else -> {}
        }
    }

    /**
     * An empty constructor string becomes null so callers only need null checks, e.g. "" gives
     * null and "x" gives "x".
     */
    private fun getInitDeepLink() =
        if (deepLink.length <= 0) null else deepLink

    private suspend fun handleUserNext(user: User) {
        val link = getInitDeepLink()?.let { AdjustDeepLink.parse(it) }
        // The referrer comes from the launch link only, not from a deferred link.
        link?.referrer?.let { StretchitApplication.setAdjustReferrer(it) }

        CacheConfigurator.setStartFromLoggedUser(true)
        // Crash tagging and push login are wrapped so that a failure in either still lets
        // navigation go ahead.
        runCatching {
            val id = user.id.toString()
            FirebaseCrashlytics.getInstance().setUserId(id)
            OneSignalWrapper.login(id)
        }

        // The emitted link is the launch link, not the deferred one resolved in load().
        _effect.emit(BootstrapEffect.NextUserLogged(user, getInitDeepLink()))
    }

    /**
     * Yields three shapes: an empty Res when not logged in, which is neither success nor failure,
     * a value on success, or an error on any Exception.
     */
    private suspend fun loadUser(): Res<User> {
        if (!dataService.isLogged()) return Res(null)
        return try {
            val user = userRepository.selfUser().data
            state.setUser(user)
            FirebaseCrashlytics.getInstance().setUserId(user.email)
            Res(user)
        } catch (e: Exception) {
            if (e is BaseAPIException) {
                when (e.status) {
                    // Status 410 logs the user out before the error is returned.
                    410 -> {
                        appModel.logout()
                    }
                }
            }
            Res(error = e)
        }
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // Offline fast path: a logged-in user with no launch link and no internet continues
            // with the cached user, skipping the deferred-link wait and all network loads.
            if (
                (getInitDeepLink() == null && dataService.isLogged()) &&
                !NetworkUtils.isInternetAvailable()
            ) {
                viewModelScope.launch { handleUserNext(state.user!!) }
                return@launch
            }

            var link: String? = getInitDeepLink()

            if (getInitDeepLink()?.contains("accepted-invite") == true) {
                dataService.setLastAcceptedInviteCheckDate(Date().time)
            }

            // Waits so that a deferred deep link has time to arrive before it is read.
            delay(1000)
            StretchitApplication.deferredDeepLink?.let { link = it }
            // For example, a link containing "stretchit" counts as an Adjust link and gets its key
            // from AdjustDeepLink; any other link is read from its "ApiKey" query parameter.
            val isAdjustLink = link?.let {
                listOf("s8qf.adj.st", "stretchit")
                    .any { domain -> it.contains(domain) }
            } ?: false
            val apiKey: String? = if (isAdjustLink) {
                link?.let { AdjustDeepLink.parse(it)?.apiKey }
            } else {
                link?.let { Uri.parse(it).getQueryParameter("ApiKey") }
            }
            apiKey?.let { dataService.setAccessToken(it) }
            if (isAdjustLink) applyAdjustLogic(link!!)

            // With any link present, even a logged-in user goes through the full load so the
            // link's data is applied.
            CacheConfigurator.setStartFromLoggedUser(dataService.isLogged() && link == null)
            if (dataService.isLogged() && CacheConfigurator.isStartFromLoggedUser()) {
                handleUserNext(state.user!!)
                return@launch
            }

            // These three run concurrently within this IO coroutine; the challenge result is
            // awaited but not used afterwards.
            val loadedCauses = async { programsUseCase.challenges().dataSafely }
            val getAllPackages =
                async { packagesRepository.packagesAll().dataSafely }
            val loadedUser = async { loadUser() }
            // results keep the launch order: challenges, packages, user
            val results = listOf(loadedCauses, getAllPackages, loadedUser).awaitAll()

            (results[1] as? List<Package>)?.let {
                // Failures while caching packages are ignored so that they cannot block the user
                // decision.
                runCatching { cacheRepository.savePackages(it) }
            }

            val user = results[2] as Res<User>
            if (user.isSuccess) {
                handleUserNext(user.value!!)
            } else if (user.isFailure) {
                // Load errors still mark the start as coming from a logged user, then show the
                // error.
                CacheConfigurator.setStartFromLoggedUser(true)
                _effect.emit(BootstrapEffect.ShowError(user.error!!))
            } else {
                // Reached when no user is logged in, and passes on the resolved link, which may be
                // the deferred one.
                CacheConfigurator.setStartFromLoggedUser(false)
                _effect.emit(BootstrapEffect.GoToWelcome(link))
            }

        }
    }

    /**
     * Read from dataService on each access and not cached.
     */
    val env: Environment get() = dataService.getEnvironment()
}
