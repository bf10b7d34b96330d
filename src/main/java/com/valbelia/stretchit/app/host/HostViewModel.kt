/*
 * Backs the host screen: it builds the toolbar state, refreshes caches and subscriptions, and
 * decides which startup screen or popup the host should show. On construction, `init` wires
 * `userState`, `activeTab` and `discountTime` into `toolbarState`. It also starts cache,
 * subscription and lesson refreshes, and creates a custom program when quiz answers are pending in
 * `QuizeStore`. The host then calls `init(link, openLogIn)`, which runs `update`: after a delay,
 * `update` picks at most one startup command by priority and finally checks for finished
 * leaderboards. Commands reach the host through `actionFlow` and `eventFlow`, and one-time flags
 * are kept in `dataServicing` local-screen keys shared with `State` and `QuizeStore`.
 */
package com.valbelia.stretchit.app.host

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.app_help.InvitesAndAcceptedRepository
import com.valbelia.stretchit.app.competitions_tab.views.toDate
import com.valbelia.stretchit.app.home.async_loader.CacheConfigurator
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.dataset.HostCommand
import com.valbelia.stretchit.app.host.dataset.HostNavigationKostil
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.host.views.HostToolbarState
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.getIntLevel
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Takes both `purchaseRepository` and `purchasesRepository` of the same type:
 * `updateSubscriptions` sends the billing receipt through the first, and the cache refresh and the
 * quiz trial receipt use the second.
 */
class HostViewModel(
    val state: State,
    private val billing: BillingRepository,
    private val purchaseRepository: PurchasesRepository,
    private val fcmRepository: FcmRepository,
    internal val dataServicing: DataServicing,
    private val userRepository: UserRepository,
    private val packagesRepository: PackagesRepository,
    private val challengesRepository: ChallengesRepository,
    private val purchasesRepository: PurchasesRepository,
    private val cacheRepository: CacheRepository,
    private val lessonsRepository: LessonsRepository,
    private val helpMeRepository: HelpMeRepository,
    internal val programsUseCase: ProgramsUseCase,
    private val localeRepository: LocaleRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val invitesAndAcceptedRepository: InvitesAndAcceptedRepository,
    private val trackEventsRepository: TrackEventsRepository,
    private val competitionRepository: CompetitionRepository,
) : BaseViewModel() {

    var isForOld = false

    /**
     * Index of the selected tab, set by `setActiveTab`. Index 1 makes `openGlobalFilter` prefill
     * cached lesson ids, index 2 prefills program ids, and either one sets the last flag of the
     * Signed toolbar state.
     */
    private val activeTab = MutableStateFlow(0)

    /**
     * Starts as NoUser without a discount until the combine in `init` emits its first computed
     * state.
     */
    private val _toolbarState = MutableStateFlow<HostToolbarState>(HostToolbarState.NoUser(false))
    val toolbarState: StateFlow<HostToolbarState> = _toolbarState.asStateFlow()

    /**
     * Seeded with the user held in `State` at construction; `cache()` and `checkAccount()` push
     * fresh copies, which re-runs the toolbar combine.
     */
    private val userState = MutableStateFlow(state.user)

    /**
     * A `MutableSharedFlow` with default settings has no replay and no buffer. `emit` suspends
     * until every current subscriber takes the command, and a command emitted with no subscriber
     * is lost.
     */
    internal val _actionFlow: MutableSharedFlow<HostCommand> = MutableSharedFlow()
    val actionFlow: SharedFlow<HostCommand> = _actionFlow.asSharedFlow()

    /**
     * Events for the host's own views and fragments (refreshes, popups), with no replay like
     * actionFlow: an event sent while the activity isn't started is dropped.
     */
    private val _eventFlow = MutableSharedFlow<HostEvent>()
    val eventFlow: SharedFlow<HostEvent> = _eventFlow.asSharedFlow()

    /** In-app review requests for the host: the review flow runs for a config with hide set. */
    val showInApps = MutableSharedFlow<InAppsConfig>()

    /**
     * Drive the tabs hint overlay; `update` and `showTabsIfNeedAfterInvite` raise it on first run,
     * and `closeTabsHint` resets both flags.
     */
    val isTabsHintVisible = MutableStateFlow(false)
    val isFeatureHintVisible = MutableStateFlow(false)

    // Moment of the last resume paired with the stored discount start.
    private val discountTime = MutableStateFlow<Pair<Date, Date?>?>(null)

    /**
     * The command logger is launched first, so commands emitted by the later launches in this
     * block are logged too.
     */
    init {
        _actionFlow.onEach { command ->
            log(command::class.simpleName)
        }.launchIn(viewModelScope)

        // Rebuilds the toolbar from the user, the active tab and the discount window.
        combine(
            combine(userState, activeTab) { user, _ -> user },
            discountTime,
        ) { user, discount ->
            val isNotSubscribed = user == null || user.id == 0 || user.trial == TrialStatus.inactive
            // The period is chosen per environment and added, in milliseconds, to the stored
            // discount start.
            val discountPeriod = Constants.getDiscountPeriod(dataServicing.getEnvironment())
            // Shown only to users who are absent, have id 0 or have an inactive trial, and only
            // while start + period is still ahead of now. Example: start T and period P; at T+P-1
            // the sum is 1 > 0, so the discount shows, and from T+P on it is hidden. A null pair
            // or a null start hides it.
            val isShowDiscount = isNotSubscribed &&
                    discount?.second != null &&
                    discount.second!!.time + discountPeriod - Date().time > 0
            // A state equal to the current one is not re-delivered to collectors, so an unchanged
            // toolbar causes no redraw.
            _toolbarState.emit(
                if (user == null) {
                    HostToolbarState.NoUser(isShowDiscount)
                } else {
                    // The last argument is true only when tab 1 or 2 is active.
                    HostToolbarState.Signed(
                        user.avatarUrls?.s3_square_256,
                        user.nickname,
                        isShowDiscount,
                        activeTab.value in listOf(1, 2),
                    )
                }
            )
        }.launchIn(viewModelScope)

        // The flag is reset before `cache()` runs, so the full refresh happens once per flagged
        // start.
        if (CacheConfigurator.isStartFromLoggedUser()) {
            CacheConfigurator.setStartFromLoggedUser(false)
            cache()
        }

        // Runs `updateSubscriptions` on `viewModelScope`, independently of the other startup work.
        viewModelScope.launch {
            updateSubscriptions()
        }

        // Pending quiz durations mean a custom program must be built; `createProgram` sets them
        // back to null when done, so a later view model won't build it again.
        if(QuizeStore.durations != null) {
            createProgram()
        }

        // Fetches all lessons once and stores their items in the cache; an error in the fetch or
        // the insert is only logged and ends this flow.
        flow {
            emit(lessonsRepository.getAllLessons().data)
        }.onEach { response ->
            cacheRepository.insert(response.items)
        }.catch { e ->
            log("getAllLessons", e)
        }.launchIn(viewModelScope)

        // True only for a Portuguese device locale, a user locale of en or es, and a screen not
        // yet marked shown. With no user, `let` receives null and the locale check is false.
        val isNeedNewFetureLocalizationScreen =
            StretchitApplication.getDeviceLocale() == "pt" &&
                    state.user?.locale.let { it == "en" || it == "es" } &&
                    !dataServicing.isScreenLocalShowed(NEW_FEATURE_LOCALIZATION_SCREEN)

        if (isNeedNewFetureLocalizationScreen) {
            viewModelScope.launch {
                // Waits 100 ms before emitting; since `actionFlow` has no replay, the command
                // reaches only collectors subscribed by then.
                delay(100)
                _actionFlow.emit(HostCommand.OpenNewFeatureLocalizationScreen)
            }
        }
    }

    /**
     * Pairs a fresh timestamp with the stored discount start; a changed pair re-runs the toolbar
     * combine and re-checks the discount window.
     */
    fun updateToolbar() {
        discountTime.update { Date() to dataServicing.getDiscountTime() }
    }

    /**
     * Refreshes packages, challenges, subscriptions and the user one after another on IO, each in
     * its own `runCatching`, so one failure doesn't stop the rest. Old rows are deleted only after
     * a fetch succeeds, so a failed fetch keeps the previous cache.
     */
    private fun cache() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { packagesRepository.packagesAll().data }
                .onSuccess { packages ->
                    cacheRepository.deleteAllPackages()
                    cacheRepository.savePackages(packages)
                }

            runCatching { challengesRepository.challenges().data }
                .onSuccess { programs ->
                    cacheRepository.deleteAllChallenges()
                    // The queue keeps the grouped response, while `saveChallenges` gets the
                    // programs flattened across groups and deduplicated by id, keeping the first.
                    // Example: groups with ids [1,2] and [2,3] save 1, 2, 3.
                    cacheRepository.setChallengesQueue(programs)
                    val challenges = programs.map { it.programs }.flatten().distinctBy { it.id }
                    cacheRepository.saveChallenges(challenges)
                }

            // Publishes the subscriptions on `State.subs`, which `handlePurchaseDeeplink` and the
            // sale check in `update` read later.
            runCatching { purchasesRepository.getSubscriptions().data }
                .onSuccess { subs ->
                    state.subs.emit(subs)
                }

            // The fresh user goes to `State` and to `userState`; the app locale is switched only
            // when the user's locale differs and isn't null.
            runCatching { userRepository.selfUser().data }
                .onSuccess { me ->
                    state.userFlow.emit(me)
                    userState.emit(me)
                    if (localeRepository.getCurrentLocale() != me.locale) {
                        me.locale?.let { localeRepository.changeAppLocale(it) }
                    }
                }
        }
    }

    /**
     * Reads and clears the stored referrer before the request, so it is sent at most once, even if
     * the patch fails. With a referrer, the user comes back from a patch that sends it; otherwise
     * from `selfUser`.
     */
    private suspend fun checkAccount() {
        runCatching {
            val referrer = StretchitApplication.getAdjustReferrer()
            StretchitApplication.setAdjustReferrer(null)
            if (referrer == null) userRepository.selfUser().data
            else userRepository.patch(mapOf("referrer" to referrer)).data
        }.onSuccess { user ->
            state.setUser(user)
            FirebaseCrashlytics.getInstance().setUserId(user.email)
            OneSignalWrapper.addEmail(user.email)
            userState.emit(user)
        }.onFailure { e ->
            if (e.message?.contains("Incorrect token") == true) {
                runCatching { LoginManager.getInstance().logOut() }
                OneSignalWrapper.logout()
                state.logout()
                dataServicing.logout()
                hostBackStack.emit(HostBackStack.Logout)
            }
        }
    }

    /**
     * An error fetching leaderboards ends the check without any command.
     */
    private suspend fun checkCompetitionWinners() {
        val winners = try {
            competitionRepository.getActiveLeaderBoards().data.items
        }catch (e: Throwable) {
            return
        }
        // Keeps leaderboards whose end date has passed and whose `cups_for_show:<id>` key isn't
        // marked shown, and emits only the first of them.
        winners
            .filter { it.endDate.toDate() < Date() }
            .filter { !dataServicing.isScreenLocalShowed("cups_for_show:${it.id}") }
            .firstOrNull()
            ?.let {
                _actionFlow.emit(
                    HostCommand.ShowLeaderBoardFinished(it)
                )
            }
    }

    /**
     * Builds a custom program from the quiz answers in `QuizeStore`, joins it, and asks the host
     * to open it. Each failure is logged, and no command is sent.
     */
    private fun createProgram() {
        // Example: at a quarter past nine, the time formatter gives 0915; the date uses the
        // yyyy-MM-dd pattern.
        val createTimeFormatter = SimpleDateFormat("HHmm", Constants.LOCALE)
        val createDateFormatter = SimpleDateFormat("yyyy-MM-dd", Constants.LOCALE)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val programLevel = QuizeStore.computeProgramLevel()
                // The level falls back to 1 when the help-me programs can't be fetched, or when
                // none has the quiz program id (`first` throws).
                val intLevel = try {
                    challengesRepository.getProgramsForHelpMe().data
                        .first { it.id == QuizeStore.getProgramId() }
                        .getIntLevel(programLevel)
                } catch (e: Exception) {
                    1
                }
                // Null quiz fields are sent as empty sets or 0.
                helpMeRepository
                    .createCustomProgram(
                        QuizeStore.getProgramId(),
                        intLevel,
                        QuizeStore.durations?.map { it.minutes }?.toSet() ?: emptySet(),
                        QuizeStore.trainers?.map { it.id }?.toSet() ?: emptySet(),
                        QuizeStore.daysCount ?: 0,
                        QuizeStore.intensity ?: 0,
                        QuizeStore.getProgramName(stringExtractorUtil),
                        true,
                        createTimeFormatter.format(Date()),
                        createDateFormatter.format(Date())
                    ).data
            }.onSuccess { result ->
                runCatching {
                    programsUseCase
                        .joinedChallenge(
                            result.programId
                        ).data
                }.onSuccess { joinedChallengeWrapper ->
                    StretchitApplication.setNeedRescheduleTimeV2(true)
                    // Sets the reschedule flag before opening the joined program.
                    _actionFlow.emit(HostCommand.OpenJoinedProgram(joinedChallengeWrapper))
                    // The new program's classes are scheduled, so home's calendar is reloaded.
                    _eventFlow.emit(HostEvent.ReinitCalendar)
                }.onFailure { e ->
                    log("createCustomProgram get", e)
                }
            }.onFailure { e ->
                log("createCustomProgram", e)
            }
            // Runs whether creation succeeded or not, so the check in `init` won't build the
            // program again.
            QuizeStore.durations = null
        }
    }

    /**
     * A cache error yields an empty set, the same as no default filter.
     */
    private suspend fun getAllLessonsIds(): Set<Int> =
        try {
            cacheRepository.getAll().map { it.id }.toSet()
        } catch (e: Exception) {
            emptySet()
        }

    private suspend fun getAllProgramsIds(): Set<Int> =
        try {
            cacheRepository.getAllChallenges().map { it.id }.toSet()
        } catch (e: Exception) {
            emptySet()
        }

    /**
     * Prefills only the set that matches the active tab: tab 1 gets lesson ids and tab 2 gets
     * program ids. Other tabs get two empty sets.
     */
    fun openGlobalFilter() {
        viewModelScope.launch {
            val defaultLessons = if (activeTab.value == 1) getAllLessonsIds() else emptySet()
            val defaultPrograms = if (activeTab.value == 2) getAllProgramsIds() else emptySet()
            _actionFlow.emit(
                HostCommand.OpenGlobalFilter(
                    defaultLessons,
                    defaultPrograms
                )
            )
        }
    }

    /**
     * Both getters are re-read from `dataServicing` on each access: `update` tests
     * `requireActionWithoutChange` first, then branches on `requireAction`.
     */
    private val requireAction: RequireAction
        get() = dataServicing.getRequireAction()

    private val requireActionWithoutChange: RequireAction
        get() = dataServicing.getRequireActionWithoutRemove()

    /**
     * Counts as already shown (true) when the remote config has no sale code or there is no user,
     * so `update` never offers the sale then.
     */
    private fun isSalePopupShowed(): Boolean {
        val code = getString(
            dataServicing.getEnvironment(), RemoteConfigKey.sale_code
        ) ?: return true
        return state.user?.let {
            dataServicing.isSaleShowed(code, it.id)
        } ?: true
    }

    /**
     * Does nothing without a user. It picks one command: no subscription with a completed or
     * inactive trial opens the paywall after the trial; no upgrade offer shows the subscription
     * alert; an offer plus current items shows the upgrade popup for the first offer and first
     * item. An offer with no items falls to the preferred subscription.
     */
    fun handlePurchaseDeeplink() {
        val user = state.user ?: return
        // The lambda reads `state.subs` when it runs, not when it is built, but uses the `user`
        // captured at call time.
        val processing = {
            val subs = state.subs.value
            val hasUpgrade = subs != null &&
                    subs.upgradeOptions?.firstOrNull() != null &&
                    subs.items.isNotEmpty()
            if (!user.hasSubscriptions && user.trial == TrialStatus.completed) {
                viewModelScope.launch {
                    _actionFlow.emit(HostCommand.ShowPaywallAfterCompletedTrial)
                }
            } else if (!user.hasSubscriptions && user.trial == TrialStatus.inactive) {
                viewModelScope.launch {
                    _actionFlow.emit(HostCommand.ShowPaywallAfterCompletedTrial)
                }
            } else if (state.subs.value?.upgradeOptions?.firstOrNull() == null) {
                viewModelScope.launch {
                    _actionFlow.emit(HostCommand.ShowSubscriptionAlert)
                }
            } else if (hasUpgrade) {
                state.subs.value?.upgradeOptions?.firstOrNull()?.let { offer ->
                    viewModelScope.launch {
                        _actionFlow.emit(
                            HostCommand.ShowUpgradePopup(
                                offer,
                                allUpgradeOptions = state.subs.value!!.upgradeOptions,
                                current = state.subs.value!!.items.first(),
                                allSubs = state.subs.value?.items ?: listOf()
                            )
                        )
                    }
                }
            } else {
                viewModelScope.launch {
                    _actionFlow.emit(HostCommand.ShowPreferredSubscription)
                }
            }
        }
        // While `userFlow` has no user yet, processing waits for its first non-null value and runs
        // once.
        if (state.userFlow.value == null) {
            state.userFlow
                .filterNotNull()
                .take(1)
                .onEach { processing() }
                .launchIn(viewModelScope)
        } else {
            processing()
        }
    }

    /**
     * Sends no command when there is no access token; the token is carried inside the command.
     */
    fun handleSalePopup() {
        viewModelScope.launch {
            val openSaleCommand = HostCommand.ShowSalePopup(
                dataServicing.getAccessToken() ?: return@launch
            )
            _actionFlow.emit(openSaleCommand)
        }
    }

    fun handlePaywall() {
        viewModelScope.launch {
            // `state.isNeedWebUpdate()` decides the paywall's offer flag.
            val isOffer = state.isNeedWebUpdate()
            _actionFlow.emit(HostCommand.ShowPaywall(isOffer))
        }
    }

    /**
     * Reads the billing purchase info, attaches the account token, and sends the receipt on IO.
     * Only a successful server answer replaces the subscriptions in `State`; a failure leaves them
     * unchanged.
     */
    private suspend fun updateSubscriptions() {
        withContext(Dispatchers.IO) {
            runCatching {
                val purchaseInfo = billing.getPurchaseInfo()
                billing.attachAppAccountToken()
                purchaseRepository.sendReceipt(purchaseInfo).data
            }.onSuccess { subsHandle ->
                state.setSubs(subsHandle)
            }
        }
    }

    /**
     * With a quiz trial receipt and no login, opens login instead, at most once per view model,
     * and skips the rest of the pass.
     */
    fun update(link: DeepLink? = null, openLogIn: () -> Unit) {
        if(QuizeStore.trialReceipt != null && !state.isLogged() && !isOpenLogInUsed){
            isOpenLogInUsed = true
            openLogIn()
            return
        }

        // Read before the delays, so a later change to the shared value doesn't affect this pass.
        val lastChallengeId = State.challengeIdOnelink
        Log.e("deeplink_host_vm", link?.url ?: "not found")

        // After a 500 ms delay and an account check, runs at most one startup branch, in priority
        // order, and only when no invite hash is stored: pending challenge, deep link, required
        // action, sale popup, tabs hint, new search and competitions popup, then the mailing
        // dialog.
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            if (dataServicing.isLogged()) {
                checkAccount()
            }
            if (State.inviteHash == null) {
                if (State.isNeedLoginAndOpenChallenge && lastChallengeId != null) {
                    log("isNeedLoginAndOpenChallenge")
                    State.isNeedLoginAndOpenChallenge = false
                    delay(100)
                    // Joined in a separate coroutine, so `checkCompetitionWinners` below can run
                    // before the program opens.
                    viewModelScope.launch(Dispatchers.IO) {
                        runCatching { programsUseCase.joinedChallenge(lastChallengeId).data }
                            .onSuccess { _actionFlow.emit(HostCommand.OpenJoinedProgram(it)) }
                    }
                } else if (link != null) {
                    log("update check deepLink: ${link::class.java.simpleName}")
                    delay(100)
                    _actionFlow.emit(HostCommand.HandleDeepLink(link))
                    // The link has been handed on, so the activity drops its pending copy.
                    _eventFlow.emit(HostEvent.ResetDeepLinkData)
                } else if (requireActionWithoutChange != RequireAction.NONE) {
                    log("requireAction")
                    when (requireAction) {
                        // Here, the action and the lesson are reset only after the lesson was
                        // emitted to a logged-in user; otherwise they are left for a later pass.
                        RequireAction.OPEN_CLASS -> {
                            if (state.isLogged()) {
                                val requireLesson = dataServicing.getRequireLesson()
                                if (requireLesson != null) {
                                    _actionFlow.emit(HostCommand.OpenLesson(requireLesson))
                                    dataServicing.setRequireAction(RequireAction.NONE)
                                    dataServicing.clearRequireLesson()
                                }
                            }
                        }
                        RequireAction.SHOW_PROGRAM -> {
                            // Only with a quiz trial receipt. A logged-in user sends it, and it is
                            // kept if the send fails. A frozen quiz just clears its flag;
                            // otherwise the level is stored, the quiz program opens as a challenge
                            // deep link and `QuizeStore` is cleared. Both paths return before
                            // `checkCompetitionWinners`.
                            if (QuizeStore.trialReceipt != null) {
                                if (state.isLogged()) {
                                    runCatching {
                                        purchasesRepository.sendReceipt(QuizeStore.trialReceipt!!)
                                    }.onSuccess {
                                        QuizeStore.trialReceipt = null
                                    }
                                }
                                if (QuizeStore.isFrozen) {
                                    QuizeStore.isFrozen = false
                                    return@launch
                                }
                                QuizeStore.programLevel = QuizeStore.computeProgramLevel()
                                _actionFlow.emit(
                                    HostCommand.HandleDeepLink(DeepLink.Challenge(QuizeStore.getProgramId()))
                                )
                                QuizeStore.clear()
                                return@launch
                            }
                        }
                        RequireAction.OPEN_ONBOARDING -> {
                            // Emitted on every pass in which this required action is read.
                            _actionFlow.emit(HostCommand.OpenOnboarding)
                        }
                        else -> {}
                    }
                } else if (!isSalePopupShowed()
                    && state.isShowAndroidSale()
                    && QuizeStore.trialReceipt == null
                    && state.subs.value?.items?.any {
                        it.durationUnit == com.valbelia.stretchit.core_lib.dataset.Duration.year
                    } != true
                    && isLogged()
                ) {
                    // Reached only when the sale wasn't shown for this code and user, `State`
                    // allows it, no trial receipt is pending, no yearly subscription exists, and
                    // the user is logged in.
                    log("sale popup")
                    val openSaleCommand = HostCommand.ShowSalePopup(
                        dataServicing.getAccessToken()!!
                    )
                    _actionFlow.emit(openSaleCommand)
                } else if (
                    !dataServicing.isScreenLocalShowed("TABS_POPUP_SCREEN2")
                    && state.isLogged()
                ) {
                    // Marks both tab hint keys before raising the hint, so it appears once;
                    // `showTabsIfNeedAfterInvite` does the same.
                    log("tabs")
                    dataServicing.showLocalScreen("TABS_POPUP_SCREEN2")
                    dataServicing.showLocalScreen("TABS_POPUP_SCREEN_WITH_SEARCH")
                    isTabsHintVisible.emit(true)
                } else if (
                    !dataServicing.isScreenLocalShowed("TABS_SEARCH_COMPETITION_TAB") &&
                    dataServicing.isContainsOldVersions("4.30.2")
                ) {
                    // Applies when `isContainsOldVersions` holds for 4.30.2; it also marks the
                    // help-me popup key, so that popup isn't shown after this one.
                    dataServicing.showLocalScreen("help_me_feature_popup1")
                    dataServicing.showLocalScreen("TABS_SEARCH_COMPETITION_TAB")
                    _actionFlow.emit(HostCommand.ShowNewSearchAndCompetitionsForOldSearch)
                } else if (
                    !dataServicing.isScreenLocalShowed("EMAIL_MAILING_SCREEN")
                    && state.userFlow.value?.isMailingConfirmed != true
                    && Date().time - (state.userFlow.value?.createdAt ?: Date()).time > 86400000L
                ) {
                    // For a user whose mailing isn't confirmed and whose account is older than
                    // 86400000 ms, which is 24 hours. A missing `createdAt` counts as now, so the
                    // check fails.
                    log("email")
                    dataServicing.showLocalScreen("EMAIL_MAILING_SCREEN")
                    _actionFlow.emit(HostCommand.ShowConfirmEmailDialog)
                }
            }
            // Runs after every branch that doesn't return early, including when an invite hash is
            // set.
            checkCompetitionWinners()
        }
    }

    /**
     * Limits the login redirect in `update` to one per view model instance.
     */
    private var isOpenLogInUsed = false

    /**
     * Shows the tabs hint once, sharing its keys with the tabs branch in `update`.
     */
    suspend fun showTabsIfNeedAfterInvite() {
        val isShowed = dataServicing.isScreenLocalShowed("TABS_POPUP_SCREEN2")
        if(!isShowed){
            dataServicing.showLocalScreen("TABS_POPUP_SCREEN2")
            dataServicing.showLocalScreen("TABS_POPUP_SCREEN_WITH_SEARCH")
            isTabsHintVisible.emit(true)
        }
    }

    fun setRequireAction(action: RequireAction) {
        // Stores the action, which the required-action branch of the next `update` pass reads.
        dataServicing.setRequireAction(action)
    }

    fun isLogged(): Boolean {
        return dataServicing.isLogged()
    }

    /**
     * Sends the FCM token to the server when the fetch succeeds and logs a failure. The startup
     * pass starts right away, without waiting for the token.
     */
    fun init(link: DeepLink?, openLogIn: () -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                log("Fetching FCM registration token failed: ${task.exception?.message}")
                return@addOnCompleteListener
            } else {
                val token = task.result
                fcmRepository.sendRegistrationToServer(token!!)
            }
        }
        update(link, openLogIn)
    }

    fun trackEvent(event: String, subtitle: String? = null) {
        // The event is sent on IO, and any error is swallowed.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                trackEventsRepository.track(event, subtitle)
            }
        }
    }

    /** Reports a bottom sheet the host is about to show. */
    fun readBottomSheet(bs: BottomSheetDialogFragment) {
        log("readBottomSheet ${bs::class.java.simpleName}")
    }

    /** Marks the competitions hint as seen, so its tooltip doesn't show again. */
    fun markCompetitionShown(competition: HostEvent.Competition) {
        log("markCompetitionShown ${competition.id}")
        dataServicing.showLocalScreen(HintInteractor.myCompetitions)
    }

    /** Opens the competitions tab scrolled to the competition. */
    fun openCompetition(competition: HostEvent.Competition) {
        // The scroll target is set before the back stack switches to the competitions tab.
        HostNavigationKostil.INSTANCE.competitionIdForScroll = competition.id
        hostBackStack.value = HostBackStack.CompetitionsTab
    }

    /** An accepted application (invite) brings new invites and acceptances: they are checked. */
    fun applicationAcceptResponse(invite: InviteV2?) {
        // A null invite does nothing.
        if (invite != null) invitesAndAcceptedRepository.checkInvitesAndAcceptedInvites()
    }

    fun toast(text: String) {
        // Emitted from a coroutine, since `emit` may suspend until the host takes the message.
        viewModelScope.launch { _actionFlow.emit(HostCommand.ShowMessage(text)) }
    }

    fun getInvitesAndAcceptedRepository(): InvitesAndAcceptedRepository {
        return invitesAndAcceptedRepository
    }

    /**
     * Changing the index also re-runs the toolbar combine in `init`.
     */
    fun setActiveTab(index: Int) {
        activeTab.value = index
    }

    /**
     * Counterpart of `isSalePopupShowed`; it does nothing without a sale code or a user.
     */
    fun setSalePopupShowed(){
        val code = getString(
            dataServicing.getEnvironment(), RemoteConfigKey.sale_code
        ) ?: return
        state.user?.let {
            dataServicing.setSaleShowed(code, it.id, true)
        }
    }

    /**
     * Hides both hints and records `TABS_WAS_CLOSED` in local screen data.
     */
    fun closeTabsHint() {
        isTabsHintVisible.value = false
        isFeatureHintVisible.value = false
        dataServicing.showLocalScreen(TABS_WAS_CLOSED)
    }

    /**
     * Refreshes the discount pair as `updateToolbar` does, and publishes whether declined invites
     * exist to the application-wide holder.
     */
    fun onResume() {
        discountTime.update { Date() to dataServicing.getDiscountTime() }
        StretchitApplication.getContainInviteDeclined().value = dataServicing.isContainsDeclinedInvites()
    }

    /**
     * The result and any error are ignored, and the user in `State` isn't refreshed here.
     */
    fun acceptMails() {
        viewModelScope.launch {
            runCatching {
                userRepository.updateMailingAccess(true).data
            }
        }
    }

    /**
     * Same as `acceptMails` with access turned off; failures are dropped.
     */
    fun declineMails() {
        viewModelScope.launch {
            runCatching {
                userRepository.updateMailingAccess(false).data
            }
        }
    }

    /**
     * Keys for `dataServicing` local-screen records used by this class.
     */
    companion object{
        const val TABS_WAS_CLOSED = "TABS_WAS_CLOSED"
        const val NEW_FEATURE_LOCALIZATION_SCREEN = "NEW_FEATURE_LOCALIZATION_SCREEN"
    }

}
