/*
 * HostActivity is the app's main screen: a bottom navigation with five tabs whose fragments take
 * turns in one container, a Compose toolbar, and several hint overlays. A pending deep link can
 * come from the launch intent, from the application's deferred link or from the companion's
 * one-shot link. It is kept in deepLinkPath and handed once to viewModel.init. Later links arrive
 * as HostEvent.HandleDeepLink, and handleDeepLinking sends each one to a tab, an activity or a
 * sign-in launcher that repeats the action after RESULT_OK. View model events and companion flows
 * are collected inside repeatOnLifecycle, so they act only while the activity is started or
 * resumed. The isFromUser flag is shared between programmatic tab changes and the selection
 * listener, so only taps are tracked.
 */
package com.valbelia.stretchit.app.host

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.challenges.ChallengesFragment
import com.valbelia.stretchit.app.competition.create.CompetitionCreateContract
import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionPopup
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabFragment
import com.valbelia.stretchit.app.discount_offer.LtoActivity
import com.valbelia.stretchit.app.favourites.FavouritesActivity
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.dataset.HostNavigation
import com.valbelia.stretchit.app.host.views.HostToolbar
import com.valbelia.stretchit.app.host.views.HostToolbarAction
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.new_classes.NewClassesActivity
import com.valbelia.stretchit.app.packages.PackagesFragment
import com.valbelia.stretchit.app.search.SearchActivity
import com.valbelia.stretchit.app.settings.SettingsActivity
import com.valbelia.stretchit.app.settings.edit_profile.EditProfileActivity
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsActivity
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsViewModel
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.sign_module.SignFragment
import com.valbelia.stretchit.app.special_offers.SpecialOfferActivity
import com.valbelia.stretchit.app.statistics.StatisticsFragment
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialogListener
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.databinding.ActivityHostBinding
import com.valbelia.stretchit.utils.DeepLink
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.app.review.requestReviewFlow
import com.valbelia.stretchit.core_lib.dataset.Consetta
import com.valbelia.stretchit.core_lib.services.Environment

/**
 * Acts as HostNavigation through goToTab and as YesNoDialogListener by passing accept and decline
 * to the view model's mail calls; onClose does nothing.
 */
class HostActivity : ViewBindingActivity<ActivityHostBinding>(), HostNavigation, YesNoDialogListener {

    /**
     * True from the end of onResume until onPause. It is set after viewModel.onResume and cleared
     * before super.onPause, so it is public state that other code can read.
     */
    var isHostResumed = false

    // Back from any tab other than home returns to home first.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.bottomNavigationView.selectedItemId == R.id.tabHome) {
                // On the home tab, back closes the activity, because this callback stays enabled
                // and takes over the default back handling.
                finish()
            } else {
                // Marks the switch as programmatic so the selection listener skips the
                // "navigate-bottom-menu" event.
                isFromUser = false
                binding.bottomNavigationView.selectedItemId = R.id.tabHome
            }
        }
    }

    /**
     * Defaults to true. Each programmatic selection sets it false just before assigning
     * selectedItemId, and the listener sets it back to true after reading it, so only that one
     * selection goes untracked.
     */
    private var isFromUser = true

    /**
     * There is one fragment instance per tab, and the listener puts this exact instance into the
     * container. They are vars because updateViewPager replaces all five after sign-in. The home
     * and competitions fields are public.
     */
    var homeFragment = HomeFragment()
    private var packagesFragment = PackagesFragment()
    private var challengesFragment = ChallengesFragment()
    private var statisticsFragment = StatisticsFragment()
    var competitionsTabFragment = CompetitionsTabFragment()

    /**
     * Set once the first tab fragment has been added, so later selections use replace. The catch
     * branch of the listener also checks it.
     */
    private var isInitiated = false
    /**
     * Holds the link gathered in setupAfterCreate until viewModel.init takes it. It is cleared
     * right after init, after each handleDeepLinking call and on HostEvent.ResetDeepLinkData.
     */
    private var deepLinkPath: DeepLink? = null

    /**
     * Koin builds the view model with this activity as its parameter.
     */
    internal val viewModel by viewModel<HostViewModel> { parametersOf(this) }
    /**
     * Its actions are run through SubscriptionsActionHandler in setupAfterCreate.
     */
    internal val subscribeViewModel by viewModel<SubscriptionsViewModel>()

    /**
     * Each AuthorizationContract launcher resumes one action only when sign-in returns RESULT_OK;
     * any other result drops the action. They are fields so they are registered before the
     * activity starts, as the Activity Result API requires.
     */
    private val signActionOpenSalePopup =
        registerForActivityResult(AuthorizationContract()) { result ->
            if (result == RESULT_OK) {
                // Routes the link again, so the logged-in branch with the yearly-subscription
                // check now runs.
                handleDeepLinking(DeepLink.OfferPopup())
            }
        }
    /**
     * A null result means no competition was created. The popup is shown only when newInstance
     * returns one.
     */
    private val createCompetitionContract =
        registerForActivityResult(CompetitionCreateContract()) { competition ->
            if (competition != null) {
                CreatedCompetitionPopup.newInstance(competition.invitationUrl, competition.invitationText)
                    ?.show(supportFragmentManager, "CreatedCompetitionPopup")
            }
        }

    private val signActionOpenPaywall =
        registerForActivityResult(AuthorizationContract()) { result ->
            if (result == RESULT_OK) {
                // A null type takes the plain paywall branch, which the signed-in user now passes.
                handleDeepLinking(DeepLink.Paywall(null))
            }
        }

    private val signActionOpenSpecialOffer =
        registerForActivityResult(AuthorizationContract()) { result ->
            if (result == RESULT_OK) {
                // Reads the offer type that the Paywall branch stored in the companion before
                // sign-in. The value is not cleared here.
                specialOffer?.let { SpecialOfferActivity.start(this, it) }
            }
        }

    private val signActionPurchase =
        registerForActivityResult(AuthorizationContract()) { result ->
            if (result == RESULT_OK) {
                viewModel.handlePurchaseDeeplink()
            }
        }

    private val signActionCreateCompetition =
        registerForActivityResult(AuthorizationContract()) { result ->
            if (result == RESULT_OK) {
                // After sign-in, goes straight on to the competition creation screen.
                createCompetitionContract.launch(Unit)
            }
        }

    private val signActionNewClasses = registerForActivityResult(
        AuthorizationContract()
    ) { result ->
        if (result == RESULT_OK) {
            NewClassesActivity.start(this, listOf())
        }
    }

    private val signActionFavorites = registerForActivityResult(
        AuthorizationContract()
    ) { result ->
        if (result == RESULT_OK) {
            startActivity(Intent(this, FavouritesActivity::class.java))
        }
    }

    /**
     * Tab indices match goToTab: 0 home, 1 packages, 2 challenges, 3 activity, 4 competitions. For
     * links that open an item, the tab is switched first and then the method is called on the
     * field instance the listener shows.
     */
    fun handleDeepLinking(link: DeepLink) {
        Log.e("deeplink_host_view", link.url)
        when (link) {
            is DeepLink.Challenge -> {
                goToTab(2)
                challengesFragment.openChallenge(link.challengeId)
            }

            is DeepLink.Challenges -> {
                goToTab(2)
            }

            is DeepLink.Package -> {
                goToTab(1)
                packagesFragment.openPackage(link.packageId)
            }

            is DeepLink.Packages -> {
                goToTab(1)
            }

            is DeepLink.Home -> {
                goToTab(0)
            }

            is DeepLink.Activity -> {
                goToTab(3)
            }

            is DeepLink.Competitions -> {
                goToTab(4)
            }

            is DeepLink.Search -> {
                viewModel.trackEvent("open-search")
                startActivity(Intent(this, SearchActivity::class.java))
            }

            is DeepLink.EditProfile -> {
                startActivity(Intent(this, EditProfileActivity::class.java))
            }

            is DeepLink.Paywall -> {
                // A non-null type asks for a specific special offer instead of the general
                // paywall.
                if (link.type != null) {
                    if (!viewModel.isLogged()) {
                        // Kept in the companion so the sign-in result launcher can open this offer
                        // afterwards.
                        specialOffer = link.type
                        signActionOpenSpecialOffer.launch(SignConfig(false, false, false, -1))
                    } else {
                        SpecialOfferActivity.start(this, link.type)
                    }
                } else {
                    if (!viewModel.isLogged()) {
                        signActionOpenPaywall.launch(SignConfig(false, false, false, -1))
                    } else {
                        if (viewModel.isLogged()) {
                            // Users with a yearly subscription don't see the paywall.
                            if (viewModel.state.subs.value?.items?.any { it.durationUnit == Duration.year } != true) {
                                // Reached when the check above is true. `!= true` is true for
                                // false and for null, so null subs or null items count as no
                                // yearly plan and the paywall opens.
                                viewModel.handlePaywall()
                            }
                        }
                    }
                }
            }

            is DeepLink.HelpMe -> {
                HelpMeActivity.start(this, link = link)
            }

            is DeepLink.HelpMeProgram -> {
                HelpMeActivity.start(this, link = link)
            }

            is DeepLink.HelpMeClass -> {
                HelpMeActivity.start(this, link = link)
            }

            is DeepLink.Lesson -> {
                goToTab(1)
                packagesFragment.openLesson(link.packageId, link.lessonId, link.eventId)
            }

            is DeepLink.DailyClass -> {
                homeFragment.showDailyClass()
            }

            is DeepLink.TimeOffer -> {
                // A null user does nothing, because null never equals TrialStatus.inactive.
                if (viewModel.state.user?.trial == TrialStatus.inactive) {
                    LtoActivity.start(this, true)
                }
            }

            is DeepLink.OfferPopup -> {
                if (!viewModel.isLogged()) {
                    signActionOpenSalePopup.launch(SignConfig(false, false, false, -1))
                } else {
                    if (viewModel.isLogged()) {
                        // Users with a yearly subscription don't see the sale popup.
                        if (viewModel.state.subs.value?.items?.any { it.durationUnit == Duration.year } != true) {
                            viewModel.handleSalePopup()
                        }
                    }
                }
            }

            is DeepLink.Purchase -> {
                // Switches to home before either the sign-in or the purchase path.
                goToTab(0)
                if (!viewModel.isLogged()) {
                    signActionPurchase.launch(SignConfig(true, false, false, -1))
                } else {
                    viewModel.handlePurchaseDeeplink()
                }
            }

            is DeepLink.MyClass -> {
                homeFragment.showMyClass()
            }

            is DeepLink.Trial -> {
                if (viewModel.state.user?.trial == TrialStatus.inactive) {
                    if (viewModel.isLogged()) {
                        // Both a null subs value and an empty item list pass, so only a user with
                        // at least one subscription item skips the paywall.
                        if (viewModel.state.subs.value?.items.isNullOrEmpty()) {
                            viewModel.handlePaywall()
                        }
                    }
                }
            }

            is DeepLink.NewClasses -> {
                if (viewModel.isLogged()) {
                    NewClassesActivity.start(this, listOf())
                } else {
                    signActionNewClasses.launch(SignConfig(true, false, false, -1))
                }
            }

            is DeepLink.Favorites -> {
                if (viewModel.isLogged()) {
                    startActivity(Intent(this, FavouritesActivity::class.java))
                } else {
                    signActionFavorites.launch(SignConfig(true, false, false, -1))
                }
            }

            is DeepLink.CreateCompetition -> {
                if (viewModel.isLogged()) {
                    createCompetitionContract.launch(Unit)
                } else {
                    signActionCreateCompetition.launch(SignConfig(false, false, false, -1))
                }
            }

            is DeepLink.InviteCompetition -> {
                // Invites are refreshed every time; the invite popup appears only when the link
                // carries a competition id.
                viewModel.getInvitesAndAcceptedRepository().checkInvitesAndAcceptedInvites()
                if (link.competitionId != null)
                    homeFragment.inviteShow(link.competitionId)
            }

            is DeepLink.AcceptInvitePush -> {
                goToTab(4)
            }

            is DeepLink.SubscriptionsList -> {
                startActivity(Intent(this, SubscriptionsActivity::class.java))
            }
        }
        // Drops any stored path once a link has been routed.
        if (deepLinkPath != null) {
            deepLinkPath = null
        }
    }

    fun toolbarAction(action: HostToolbarAction) {
        when (action) {
            HostToolbarAction.OpenDiscount -> {
                QuizeStore.isFrozen = true
                LtoActivity.start(this, true)
            }

            HostToolbarAction.OpenFilter -> {
                viewModel.openGlobalFilter()
            }

            HostToolbarAction.OpenSearch -> {
                // Going through handleDeepLinking tracks "open-search" the same way a search link
                // does.
                DeepLink.Search().also {
                    handleDeepLinking(it)
                }
            }

            HostToolbarAction.OpenSettings -> {
                viewModel.trackEvent("open-settings")
                // Dismisses every open dialog fragment first. runCatching swallows any failure, so
                // the settings screen still opens.
                runCatching {
                    supportFragmentManager.fragments.forEach { frag ->
                        (frag as? DialogFragment)?.dismissAllowingStateLoss()
                    }
                }
                // Hands the invites currently held by the home fragment to the settings screen.
                SettingsActivity.start(this, homeFragment.invites)
            }

            HostToolbarAction.OpenLogin -> {
                SignActivity.start(this, true, false)
            }

            HostToolbarAction.OpenTrial -> {
                SignActivity.start(this, isStartFromTrial = true)
            }
        }
    }

    /**
     * Called by the sign-in fragment's callback and when consetta reaches Finished. It refreshes
     * the toolbar, rebuilds the tabs when logged in, then asks the view model to update with a
     * callback that opens SignActivity.
     */
    fun updateData() {
        viewModel.updateToolbar()
        updateViewPager()
        viewModel.update {
            SignActivity.start(this, false, false, false, -2)
        }
    }

    /**
     * Runs only when logged in. The new instances are not attached, so the listener's identity
     * check fails and replace puts the new fragment for the current tab in place.
     */
    private fun updateViewPager() {
        if (viewModel.isLogged()) {
            homeFragment = HomeFragment()
            packagesFragment = PackagesFragment()
            challengesFragment = ChallengesFragment()
            statisticsFragment = StatisticsFragment()
            competitionsTabFragment = CompetitionsTabFragment()
            isFromUser = false
            // Assigning the current id again runs the selection listener, because no reselection
            // listener is set.
            binding.bottomNavigationView.selectedItemId = binding.bottomNavigationView.selectedItemId
            // The listener hides the toolbar on the activity tab while logged out, so it is shown
            // again here after sign-in.
            binding.toolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Unknown indices fall back to home; for example, goToTab(7) selects tabHome.
     */
    override fun goToTab(index: Int) {
        isFromUser = false
        binding.bottomNavigationView.selectedItemId = when (index) {
            0 -> R.id.tabHome
            1 -> R.id.tabPackages
            2 -> R.id.tabChallenges
            3 -> R.id.tabActivity
            4 -> R.id.tabCompetitions
            else -> R.id.tabHome
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is why the insets listener below pads the root itself.
        enableEdgeToEdge()
        // The sign-in fragment and its screens take callbacks, which are not saved. One that the
        // system restores is made as the activity tab makes it; its screens come back empty, as
        // it adds a new first screen itself.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when {
                className == SignFragment::class.java.name -> SignFragment(false) { updateData() }
                className.startsWith("com.valbelia.stretchit.app.sign_module.") -> Fragment()
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory is set before super.onCreate, because fragments restored from saved state
        // are built during that call.
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top system bar inset becomes padding, so content sits below the status bar
            // and the bottom edge is left as is.
            v.setPadding(0, inset.top, 0, 0)
            binding.bottomNavigationView.post {
                // Keep the tabs hint just above the bottom navigation.
                val offset = (binding.bottomNavigationView.measuredHeight * 0.88).toInt()
                binding.tabsHint.setMargins(bottom = offset)
            }
            // The insets are returned unconsumed so child views still receive them.
            insets
        }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onNegativeClick() {
        viewModel.declineMails()
    }

    override fun onPause() {
        isHostResumed = false
        super.onPause()
    }

    override fun onPositiveClick() {
        viewModel.acceptMails()
    }

    override fun onRestart() {
        super.onRestart()
        // Reading deepLink consumes the companion's pending link, so a link set while stopped is
        // passed once; if none is pending, null is passed.
        viewModel.update(deepLink) {
            SignActivity.start(this, false, false, false, -2)
        }
        viewModel.getInvitesAndAcceptedRepository().checkInvitesAndAcceptedInvites()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        isHostResumed = true
    }

    override fun onClose() {}

    override fun makeBinding(inflater: LayoutInflater) =
        ActivityHostBinding.inflate(inflater)

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        super.setupAfterCreate(savedInstanceState)

        // A launch URI is parsed only on a fresh start; after recreation the saved state is
        // non-null, so the link isn't routed again.
        if (intent.data != null && savedInstanceState == null) {
            deepLinkPath = DeepLink.parse(intent.data.toString())
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Commands are handled only while STARTED; HostActionsCollector turns each
                // HostCommand of the view model into UI work.
                HostActionsCollector(this@HostActivity).invoke(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With collectLatest, a newer event cancels the handling of the previous one if
                // that handling is still suspended.
                viewModel.eventFlow.collectLatest { event ->
                    this@HostActivity.log("event repeat on lifecycle started $event")
                    when (event) {
                        is HostEvent.HandleDeepLink -> {
                            event.link.also {
                                handleDeepLinking(it)
                            }
                        }

                        is HostEvent.OpenBottomSheet -> {
                            // The view model records the sheet before it is shown. The tag is the
                            // BottomSheetDialogFragment class name.
                            viewModel.readBottomSheet(event.bs)
                            event.bs.show(
                                supportFragmentManager,
                                BottomSheetDialogFragment::class.java.name
                            )
                        }

                        is HostEvent.ShowPopup -> {
                            CreateInvitePopup.show(supportFragmentManager, event.competitionId)
                        }

                        is HostEvent.ReinitCompetitions -> {
                            this@HostActivity.log("event repeat on lifecycle started reinit competitions")
                            // The fromMenu flag is passed on to update. The home and competitions
                            // screens are then reinitialised on the current field instances.
                            viewModel.update(event.fromMenu) {
                                SignActivity.start(this@HostActivity, false, false, false, -2)
                            }
                            homeFragment.reinitCompetitions()
                            competitionsTabFragment.updateScreen()
                        }

                        is HostEvent.ShowJoinedCompetitionPopup -> {
                            CreatedCompetitionPopup.show(
                                supportFragmentManager,
                                event.competition
                            )
                        }

                        is HostEvent.ShowCompetitionPopup -> {
                            val hash = HintInteractor.myCompetitions
                            // Picks descUa when the device language is "uk", for example a
                            // Ukrainian locale; otherwise desc is used.
                            val isUA = Locale.getDefault().language == "uk"
                            val text = if (isUA) event.competition.descUa else event.competition.desc
                            val interactor = HintInteractor(hash, title = event.competition.name, text = text)
                            // Either way the competition ends up marked shown and opened: directly
                            // here, or from the tooltip's callback.
                            if (InteractorFormValidator.needToShow(interactor)) {
                                CompetitionsTooltip.show(
                                    supportFragmentManager,
                                    this@HostActivity,
                                    event.competition
                                ) {
                                    viewModel.markCompetitionShown(it)
                                    viewModel.openCompetition(it)
                                }
                            } else {
                                viewModel.markCompetitionShown(event.competition)
                                this@HostActivity.log(
                                    "event repeat on lifecycle started showCompetitionPopup ${event.competition}"
                                )
                                viewModel.openCompetition(event.competition)
                            }
                        }

                        is HostEvent.InvitesLoaded -> {
                            // An empty invite list shows nothing.
                            if (event.list.isNotEmpty()) {
                                InvitesArrivedPopup.show(supportFragmentManager)
                            }
                        }

                        is HostEvent.ApplicationAccept -> {
                            viewModel.applicationAcceptResponse(event.response.data)
                        }

                        is HostEvent.ReinitCalendar -> {
                            homeFragment.refreshCalendarScreen()
                        }

                        is HostEvent.FreezeSuccess -> {
                            SuccessDialog.show(supportFragmentManager, getString(R.string.success_title)) {}
                        }

                        is HostEvent.ResetDeepLinkData -> {
                            deepLinkPath = null
                        }

                        is HostEvent.ReinitRepository -> {}
                        is HostEvent.Refresh -> {}
                        is HostEvent.ShowAlertDialog -> {}
                        is HostEvent.ShowDefaultErrorToast -> {}
                        is HostEvent.ShowErrorSnackBar -> {}
                        is HostEvent.ShowGoogleBad -> {}
                        is HostEvent.ToPopAlert -> {}
                        is HostEvent.Toast -> {}
                        is HostEvent.OpenClass -> {}
                        is HostEvent.OpenCourse -> {}
                        HostEvent.ResetWebBack -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each observer runs in its own child coroutine, so all three run side by side and
                // all stop when the lifecycle drops below STARTED.
                launch { observeHostBackStack() }
                launch { observeInviteDeclined() }
                launch { observeSearchHint(this) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isNeedShowAfterAccept.collect { needShow ->
                    if (needShow) {
                        // Reset before switching so each true is acted on once. A StateFlow keeps
                        // its value, so a true set while stopped is still seen on the next start.
                        isNeedShowAfterAccept.value = false
                        goToTab(4)
                    }
                }
            }
        }

        // Sources are checked in order: intent URI, then the application's deferred link, then the
        // companion link. The last non-null one wins, so a companion link replaces an intent link.
        if (StretchitApplication.deferredDeepLink != null) {
            deepLinkPath = DeepLink.parse(StretchitApplication.deferredDeepLink!!)
            StretchitApplication.deferredDeepLink = null
        }
        val pendingDeepLink = deepLink
        if (pendingDeepLink != null) {
            deepLinkPath = pendingDeepLink
        }
        // Tapping the dimmed background closes the tabs hint.
        binding.darkBackground.setOnClickListener {
            viewModel.closeTabsHint()
        }
        binding.toolbar.setContent {
            // The toolbar recomposes whenever toolbarState emits; its actions go to toolbarAction.
            val state by viewModel.toolbarState.collectAsState()
            HostToolbar(
                state = state,
                action = ::toolbarAction
            )
        }

        // These collectors use lifecycleScope without repeatOnLifecycle, so they run until the
        // activity is destroyed, stopped state included.
        viewModel.isTabsHintVisible.onEach { shouldShow ->
            binding.tabsHint.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }.launchIn(lifecycleScope)
        combine(viewModel.isTabsHintVisible, viewModel.isFeatureHintVisible) { left, right ->
            binding.darkBackground.visibility =
                if (left || right) View.VISIBLE else View.GONE
        }.launchIn(lifecycleScope)

        // Posted so the navigation view has laid out its children and child 0 exists when the tabs
        // hint gets it.
        binding.bottomNavigationView.post {
            val firstTab = binding.bottomNavigationView.getChildAt(0)
            binding.tutorialsHint.setContent {
                SearchFeatureHint()
            }
            binding.tabsHint.setContent {
                HostActivitySetupAfterCreateLambda(firstTab, this@HostActivity)()
            }
        }
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            this@HostActivity.log("isFromUser: $isFromUser")
            var target: Fragment? = null
            if (item.itemId == R.id.tabHome) {
                viewModel.setActiveTab(0)
                if (isFromUser) viewModel.trackEvent("navigate-bottom-menu", "home")
                target = homeFragment
            } else if (item.itemId == R.id.tabPackages) {
                viewModel.setActiveTab(1)
                if (isFromUser) viewModel.trackEvent("navigate-bottom-menu", "classes")
                target = packagesFragment
            } else if (item.itemId == R.id.tabChallenges) {
                viewModel.setActiveTab(2)
                if (isFromUser) viewModel.trackEvent("navigate-bottom-menu", "programs")
                target = challengesFragment
            } else if (item.itemId == R.id.tabActivity) {
                viewModel.setActiveTab(3)
                if (isFromUser) viewModel.trackEvent("navigate-bottom-menu", "activity")
                // Logged out, the activity tab gets a new sign-in fragment each time, and its
                // callback rebuilds the tabs through updateData.
                target = if (viewModel.isLogged()) {
                    statisticsFragment
                } else {
                    SignFragment(false) {
                        updateData()
                    }
                }
            } else if (item.itemId == R.id.tabCompetitions) {
                viewModel.setActiveTab(4)
                if (isFromUser) viewModel.trackEvent("navigate-bottom-menu", "competitions")
                target = competitionsTabFragment
            }
            // Reset after reading, so the next selection counts as a tap unless code clears the
            // flag again.
            isFromUser = true
            if (target != null) {
                try {
                    // The first selection adds the fragment. Later selections replace unless the
                    // target itself (on the sign-in tab, any sign-in fragment) is attached, so
                    // reselecting a tab leaves the container unchanged and a restored or rebuilt
                    // tab fragment gives way to the one its field holds.
                    if (supportFragmentManager.fragments.isEmpty() && !isInitiated) {
                        isInitiated = true
                        supportFragmentManager.beginTransaction()
                            .add(binding.container.id, target)
                            .commit()
                    } else if (supportFragmentManager.fragments.none { it === target || it is SignFragment && target is SignFragment }) {
                        supportFragmentManager.beginTransaction()
                            .replace(binding.container.id, target)
                            .commit()
                    }
                } catch (e: Exception) {
                    // If the first add threw, it is tried once more and any further failure is
                    // swallowed.
                    if (!isInitiated) {
                        runCatching {
                            supportFragmentManager.beginTransaction()
                                .add(binding.container.id, target)
                                .commit()
                        }
                    }
                }
            }

            if (!viewModel.isLogged()) {
                // Only while logged out, the toolbar is hidden on the activity tab and shown on
                // the others. When logged in, its visibility is left unchanged here.
                binding.toolbar.setVisibleOrGone(item.itemId != R.id.tabActivity)
            }
            // Returning true marks the item as selected.
            return@setOnItemSelectedListener true
        }

        viewModel.updateToolbar()
        // Called after the listener is set up. The pending path is handed over here and cleared on
        // the next line, so it is passed to init once.
        viewModel.init(deepLinkPath) {
            SignActivity.start(this, false, false, false, -2)
        }
        deepLinkPath = null

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.consetta.collectLatest {
                    // Only the Finished state triggers a refresh; other states are ignored.
                    if (it is Consetta.Finished) {
                        updateData()
                    }
                }
            }
        }

        binding.searchHint.setContent {
            SearchNewPlaceHintContent(this@HostActivity)()
        }

        try {
            // Any throwable from the invite check is swallowed so setup carries on.
            viewModel.getInvitesAndAcceptedRepository().checkInvitesAndAcceptedInvites()
        } catch (_: Throwable) {
        }

        binding.newCompetitionsHint.setContent {
            CompetitionNewTabHintContent(this@HostActivity)()
        }

        subscribeViewModel.getAction().onEach { action ->
            runCatching {
                // Each action runs in runCatching, so one failing action neither stops the
                // collection nor crashes the activity.
                SubscriptionsActionHandler(this@HostActivity)(action)
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Collected only while RESUMED. The review flow runs when `hide` is true. Otherwise
            // staging (debug) builds show a toast.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The review request depends on the emitted value's hide flag, and it runs only
                // while resumed.
                viewModel.showInApps.collectLatest {
                    this@HostActivity.log("trying to show interAppReview  $it")
                    if (it.hide) {
                        requestReviewFlow(
                            showContactUs = {
                                viewModel.trackEvent("open-comments", it.toString())
                            },
                            onDone = {}
                        )
                    } else if (viewModel.dataServicing.getEnvironment() == Environment.staging) {
                        // In the staging environment, a value with hide false shows a toast
                        // instead; other environments do nothing.
                        viewModel.toast(getString(R.string.inappreview_hide_flag))
                    }
                }
            }
        }

        runCatching {
            // Any exception from these fragment calls is swallowed.
            statisticsFragment.init()
        }

        runCatching {
            competitionsTabFragment.updateScreen()
        }

        // Black badge background on the bottom navigation.
        val color = Color.BLACK
        // Creates the competitions tab badge if it doesn't exist yet, then sets its background.
        val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.tabCompetitions)
        badge.setBackgroundColor(color)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // `MutableSharedFlow` has no replay here, so tab-hint requests emitted while the
                // activity isn't started are not delivered to this collector.
                launch { observeTabsHint() }
                // The emitted value is the tab to open (4, competitions, after an invite is answered).
                isNeedShowTabHint.collect { tab ->
                    goToTab(tab)
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so the special-offer sign-in launcher can read it after sign-in
         * returns.
         */
        private var specialOffer: String? = null

        // Reading the pending deep link consumes it.
        var deepLink: DeepLink? = null
            get() {
                // For example, after deepLink is set to a link, the first read returns it and the
                // next returns null. onRestart and setupAfterCreate both read it.
                val link = field
                field = null
                return link
            }

        /**
         * Set from outside this class. When true, the activity opens the competitions tab on its
         * next STARTED state and resets the flag.
         */
        val isNeedShowAfterAccept = MutableStateFlow(false)

        /**
         * No replay and no buffer: an emit with no active collector returns at once and the value
         * is lost.
         */
        val isNeedShowTabHint = MutableSharedFlow<Int>()

        /**
         * The getter reads hostShowSearch again on each access.
         */
        val isNeedShowSearch get() = hostShowSearch
    }
}
