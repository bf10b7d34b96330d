/*
 * Runs once per process to set up analytics, attribution, dependency injection, media caching and
 * background checks, and then tracks every activity's lifecycle. onCreate works in a fixed order:
 * it picks a Portuguese device locale if one is present, initialises the SDKs, configures Adjust,
 * starts Koin, wires the Media3 data sources and schedules delayed work for invites, push handling
 * and paywall refreshes. The companion object holds process-wide values that other code reads and
 * writes: reschedule flags, the deferred deep link, the device locale, the Adjust referrer and
 * pending push messages. The activity callbacks keep currentActivity up to date, count started
 * activities to detect a return to the foreground, and register screenshot detection for each
 * visible activity.
 */
package com.valbelia.stretchit.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Precision
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate
import com.akexorcist.screenshotdetection.ScreenshotDetectionListener
import com.amplitude.api.Amplitude
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valbelia.stretchit.app.app_help.InvitesAndAcceptedRepository
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.app_help.appModule
import com.valbelia.stretchit.app.app_help.checkMaintainMode
import com.valbelia.stretchit.app.app_help.checkNewPaywall
import com.valbelia.stretchit.app.app_help.checkSalePopup
import com.valbelia.stretchit.app.app_help.checkUpdates
import com.valbelia.stretchit.app.app_help.coreModule
import com.valbelia.stretchit.app.app_help.initRepositories
import com.valbelia.stretchit.app.app_help.initRetrofit
import com.valbelia.stretchit.app.app_help.minimumStartModule
import com.valbelia.stretchit.app.app_help.viewModelsModule
import com.valbelia.stretchit.app.add_class.lessons.addClassLessonsModule
import com.valbelia.stretchit.app.help_me.helpMeModule
import com.valbelia.stretchit.app.statistics.editAchievement.editAchievementModule
import com.valbelia.stretchit.app.statistics.reportAchievement.reportAchievementModule
import com.valbelia.stretchit.app.statistics.statisticsScreenModule
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.lib.coreLibModule
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.domain_repository.app_account_token.appAccountRepositoryModule
import com.valbelia.stretchit.domain_repository.competition.competitionRepositoryModule
import com.valbelia.stretchit.domain_repository.event.eventRepositoryModule
import com.valbelia.stretchit.domain_repository.favourite.favouritesRepositoryModule
import com.valbelia.stretchit.fcm.firebaseMessagingServiceModule
import com.valbelia.stretchit.feature.FeatureNavigatorImpl
import com.valbelia.stretchit.services.servicesModule
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.AdjustDeepLink
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.setLogUserProperties
import com.valbelia.stretchit.utils.setUserProperty
import com.valbelia.stretchit.utils.toAppDeepLink
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module

class StretchitApplication : Application(),
    Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Holds the latest push message, with null meaning nothing is pending; the observer added
         * in onCreate sets it back to null after handling, and its own null check ignores that
         * resulting emission.
         */
        private val alert = MutableLiveData<RemoteMessage?>(null)
        /**
         * Starts false and is handed out as a mutable flow, so callers can both set it and collect
         * it.
         */
        private val containInviteDeclined: MutableStateFlow<Boolean> = MutableStateFlow(false)
        /**
         * Plain flags read and written through the accessors below; isNeedRescheduleTimeV2 is also
         * set directly by the ChallengeFromUser deferred deep link.
         */
        private var isNeedRescheduleTime = false
        private var isNeedRescheduleTimeV2 = false

        @Volatile
        var deferredDeepLink: String? = null

        fun isNeedRescheduleTime() = isNeedRescheduleTime
        fun isNeedRescheduleTimeV2() = isNeedRescheduleTimeV2

        fun setNeedRescheduleTime(value: Boolean) {
            isNeedRescheduleTime = value
        }

        fun setNeedRescheduleTimeV2(value: Boolean) {
            isNeedRescheduleTimeV2 = value
        }

        fun getContainInviteDeclined(): MutableStateFlow<Boolean> {
            return containInviteDeclined
        }

        /**
         * Set to "pt" by onCreate when any device locale starts with "pt"; otherwise it stays null
         * unless setDeviceLocale is called. adjustReferrer is filled from a resolved deferred deep
         * link.
         */
        private var deviceLocale: String? = null
        private var adjustReferrer: String? = null

        fun getDeviceLocale(): String? = deviceLocale
        fun setDeviceLocale(value: String?) {
            deviceLocale = value
        }

        fun getAdjustReferrer(): String? = adjustReferrer
        fun setAdjustReferrer(value: String?) {
            adjustReferrer = value
        }

        /**
         * Several posts that arrive before the main thread runs may collapse into the last one,
         * because postValue keeps only one pending value.
         */
        fun addPush(message: RemoteMessage) {
            alert.postValue(message) // FCM calls this on its worker thread
        }

        /**
         * Assigned in onCreate only after startKoin; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dataServicing: DataServicing

        /** The app's State from Koin (the lesson list adapters read the login from it). */
        val state: State get() = org.koin.core.context.GlobalContext.get().get()
    }

    /**
     * Updated when an activity is created, started or resumed and not cleared on destroy, so it
     * holds the most recent such activity.
     */
    var currentActivity: Activity? = null
        private set

    /**
     * Recorded when an activity stops, so that the restart after a configuration change such as
     * rotation does not count as returning to the foreground.
     */
    private var isActivityChangingConfigurations = false
    private var isStarted = false

    /**
     * Number of started activities minus stopped ones, not counting BootstrapActivity; reaching 1
     * marks the first visible activity.
     */
    private var activityReferences = 0

    /**
     * The running foreground-check coroutine; it is cancelled before a new one starts, so only the
     * latest one continues.
     */
    private var checkJob: Job? = null

    /**
     * Binds FeaturesNavigator as a Koin single, so one FeatureNavigatorImpl is created on the
     * first request and then reused.
     */
    private fun featureModule(): Module = module {
        single<FeaturesNavigator> { FeatureNavigatorImpl(this) }
    }

    /**
     * Prefetches lessons for offline use. It takes package IDs from the local cache, or from the
     * network when the cache is empty, and for each package that has no saved lesson queue it
     * stores the lessons and their ID order and preloads their images through Coil.
     */
    private fun cachePackages() {
        GlobalScope.launch {
            try {
                // Because of this delay, Koin, which is started after setupIntegrations returns,
                // is running by the time get() is called below.
                delay(5_000)
                if (!get<State>().isLogged()) return@launch
                val db = get<CacheRepository>()
                val packagesRepository = get<PackagesRepository>()
                val dataServicing = get<DataServicing>()
                val lessonsRepository = get<LessonsRepository>()
                val cachedPackages = db.getAllPackages().map { it.id }
                val allPackages = if (cachedPackages.isNullOrEmpty()) {
                    packagesRepository.packagesAll().data.map { it.id }
                } else cachedPackages
                // Only packages whose saved queue is empty are fetched. Example: packages [1, 2,
                // 3] with a saved queue only for 2 means 1 and 3 are downloaded, so later launches
                // skip packages that are already cached.
                allPackages.filter { dataServicing.getLessonsPackageQueue(it).isEmpty() }.forEach {
                    try {
                        // If data is null, the !! throws; the inner catch logs it and moves on to
                        // the next package, so one failing package does not stop the others.
                        val lessons = lessonsRepository.lessons(it, true).data!!.items
                        db.insert(lessons)
                        // Saves the lesson IDs in the order the repository returned them.
                        dataServicing.saveLessonsPackageQueue(it, lessons.map { it.id })
                        lessons.forEach {
                            val request =
                                ImageRequest.Builder(this@StretchitApplication)
                                    .data(it.image16x11?.original)
                                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                                    .precision(Precision.EXACT)
                                    .build()
                            // execute suspends until each image finishes, so the images load one
                            // after another inside this coroutine.
                            this@StretchitApplication.imageLoader.execute(request)
                        }
                    } catch (e: Throwable) {
                        log("cachePackages.forEach", e)
                    }
                }
            } catch (e: Throwable) {
                log("cachePackages", e)
            }
        }
    }

    /**
     * Records the device-memory and launch-week user properties, configures Adjust with its
     * logging suppressed and a deferred deep link handler, starts the SDK and then schedules the
     * lesson prefetch.
     */
    private fun setupIntegrations() {
        setUserProperty(
            UserProperty.device_memory()
        )
        setUserProperty(
            UserProperty.launch_week_number(Date())
        )
        val config =
            AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.SUPPRESS)
        // The listener returns true on every path, including when parsing fails, which lets the
        // Adjust SDK go on to open the link itself.
        config.setOnDeferredDeeplinkResponseListener { uri ->
            val resolved = AdjustDeepLink.parse(uri.toString())
                ?: return@setOnDeferredDeeplinkResponseListener true
            // The API key and referrer are applied before the branch below, so they take effect
            // for every link type.
            resolved.apiKey?.let { get<DataServicing>().setAccessToken(it) }
            resolved.referrer?.let { adjustReferrer = it }
            // SkipPaywall and ChallengeFromUser only set static State flags, while Home, Paywall
            // and Challenge store an app deep link string in deferredDeepLink for later use.
            // Invite stores the competition hash only when one is present.
            when (resolved) {
                is AdjustDeepLink.SkipPaywall -> {
                    State.isSkipPaywall = true
                }

                is AdjustDeepLink.Home,
                is AdjustDeepLink.Paywall,
                is AdjustDeepLink.Challenge -> {
                    deferredDeepLink = resolved.toAppDeepLink()
                }

                is AdjustDeepLink.ChallengeFromUser -> {
                    State.isNeedLoginAndOpenChallenge = true
                    isNeedRescheduleTimeV2 = true
                }

                is AdjustDeepLink.Invite -> {
                    val hash = resolved.competitionId
                    if (hash != null) {
                        State.inviteHash = hash
                    }
                }
            }
            true
        }
        Adjust.initSdk(config)
        cachePackages()
    }

    override fun onCreate() {
        super.onCreate()
        // Use the Portuguese locale when any of the device locales is Portuguese
        try {
            val list = mutableListOf<String>()
            // Reads the first 20 indices of the configuration's locale list and guards each read
            // on its own, so an index that fails is skipped without ending the loop.
            for (i in 0..19) {
                try {
                    list.add(
                        resources.configuration.locales.get(i).toString().lowercase()
                    )
                } catch (_: Throwable) {
                }
            }
            if (list.isNotEmpty()) {
                // Matches on the prefix, so for example ["en_us", "pt_br"] sets "pt". A list with
                // no Portuguese entry leaves deviceLocale as it was.
                if (list.any { i -> i.startsWith("pt") }) {
                    deviceLocale = "pt"
                }
            }
        } catch (_: Throwable) {
        }
        // Registering here makes this object receive callbacks for every activity in the process.
        registerActivityLifecycleCallbacks(this)
        // Each SDK setup has its own try block, so a failure in one does not skip the setups that
        // follow.
        try {
            FirebaseAnalytics.getInstance(this)
        } catch (_: Throwable) {
        }
        try {
            Amplitude.getInstance()
                .initialize(applicationContext, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(this)
        } catch (_: Throwable) {
        }
        try {
            FirebaseApp.initializeApp(this)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        } catch (_: Throwable) {
        }
        setupIntegrations()
        // Every get() call below depends on this container, so none of those lookups can move
        // above this block.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@StretchitApplication)
            modules(
                coreModule(),
                coreLibModule,
                initRetrofit(),
                initRepositories(),
                servicesModule,
                featureModule(),
                minimumStartModule(),
                appModule(),
                addClassLessonsModule,
                statisticsScreenModule,
                editAchievementModule,
                reportAchievementModule,
                viewModelsModule(),
                firebaseMessagingServiceModule,
                eventRepositoryModule,
                competitionRepositoryModule,
                favouritesRepositoryModule,
                helpMeModule,
                appAccountRepositoryModule,
            )
        }

        VideoListUtil.apply {
            defaultDataSourceFactory = DefaultDataSourceFactory(
                this@StretchitApplication,
                httpDataSourceFactory
            )
            // Reads go through the SimpleCache taken from Koin and fall back to
            // httpDataSourceFactory. FLAG_IGNORE_CACHE_ON_ERROR makes the source bypass the cache
            // after a cache error instead of failing playback.
            cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(this@StretchitApplication.get<SimpleCache>())
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        // From this point the companion's dataServicing can be read safely.
        dataServicing = get<DataServicing>()
        val featuresNavigator = get<FeaturesNavigator>()

        try {
            // Collects for the whole process lifetime in GlobalScope and pushes the logging
            // properties for each non-null user.
            get<State>().userFlow.filter { it != null }.onEach {
                setLogUserProperties(it!!)
            }.launchIn(GlobalScope)

        } catch (_: Throwable) {
        }

        // Runs on Main because LiveData.observeForever must be called on the main thread; the
        // ProcessLifecycleOwner observer is added here too, after the same 300 ms delay.
        GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            alert.observeForever {
                if (it != null) {
                    try {
                        // Invites are checked for a push only while the process is in the
                        // foreground, but the message is cleared in both cases.
                        if (isStarted) {
                            get<InvitesAndAcceptedRepository>().checkInvitesAndAcceptedInvites()
                        }
                        alert.value = null
                    } catch (_: Throwable) {
                    }
                }
            }
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        }

        // One invite check 3 seconds after launch, whether or not the app is in the foreground.
        GlobalScope.launch {
            delay(3_000)
            get<InvitesAndAcceptedRepository>().checkInvitesAndAcceptedInvites()
        }
        val displayManager = this.applicationContext.getSystemService(DISPLAY_SERVICE) as DisplayManager
        val listener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {
                // Any newly added display is reported as a screen capture; changed and removed
                // displays are ignored.
                BehavioralActionEvent(BehavioralActions.ScreenCapture())
            }
            override fun onDisplayChanged(displayId: Int) {

            }
            override fun onDisplayRemoved(displayId: Int) {

            }
        }
        // A null handler delivers the callbacks on the calling thread's looper, which is the main
        // thread here.
        displayManager.registerDisplayListener(listener, null)
        OneSignalWrapper.apply {
            init(this@StretchitApplication)
            loginStart(
                this@StretchitApplication.get<DataServicing>(),
                this@StretchitApplication.get<State>()
            )
        }
        // When the user has chosen a locale, it is applied and the paywall is refreshed 400 ms
        // later.
        val appLocale = get<DataServicing>().getSelectedLocale()
        if (appLocale != null) {
            get<LocaleRepository>().changeAppLocale(appLocale)
            GlobalScope.launch {
                delay(400)
                get<PaywallRepository>().update()
            }
        }
        val instance = FirebaseRemoteConfig.getInstance()
        // The fetch is not awaited. The paywall update runs now and again after 3 seconds, plus
        // once more when a saved locale exists.
        instance.fetchAndActivate()
        get<PaywallRepository>().update()
        GlobalScope.launch {
            delay(3_000)
            get<PaywallRepository>().update()
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on production
     * devices. BillingRepository is taken before stopKoin, because get() needs Koin to be running.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        } catch (_: Throwable) {
        }
        get<BillingRepository>().destroy()
        stopKoin()
    }

    inner class AppLifecycleListener : DefaultLifecycleObserver {

        /**
         * Runs when the whole process comes to the foreground. After 500 ms on the main looper it
         * runs the maintain-mode, update, invite, sale and paywall checks in that order. If
         * currentActivity is null, the !! throws, and the catch logs it and skips every check that
         * is left.
         */
        override fun onStart(owner: LifecycleOwner) {
            isStarted = true
            Handler().postDelayed({
                try {
                    this@StretchitApplication.checkMaintainMode(this@StretchitApplication.currentActivity!!)
                    checkUpdates()
                    this@StretchitApplication.get<InvitesAndAcceptedRepository>().checkInvitesAndAcceptedInvites()
                    this@StretchitApplication.checkSalePopup(this@StretchitApplication.currentActivity!!)
                    this@StretchitApplication.checkNewPaywall()
                } catch (e: Throwable) {
                    log("AppLifecycleListener", e)
                }
            }, 500)
        }

        override fun onStop(owner: LifecycleOwner) {
            // Clearing the flag makes the push observer skip invite checks while the app is in the
            // background.
            isStarted = false
            log("onActivityStopped")
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Delegates are keyed by the activity's simple class name, so two live instances of the
        // same class share one entry, and the later one replaces the earlier.
        screensCaptureDelegates.remove(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        // Adjust's pause and resume calls mark the start and end of app sessions for the SDK.
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Adjust.onResume()
    }

    /**
     * Exists only on API 34 and above; older versions use the delegate map below. The same
     * instance is registered on start and unregistered on stop.
     */
    private val screenCaptureCallback: Activity.ScreenCaptureCallback? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback {
                BehavioralActionEvent(BehavioralActions.ScreenCapture())
            }
        } else {
            null
        }
    }

    /**
     * Shared by all delegates on older APIs; it reports a capture even when the storage permission
     * is denied.
     */
    private val screenCaptureDelegate = object : ScreenshotDetectionListener {
        override fun onScreenCaptured(path: String) {
            BehavioralActionEvent(BehavioralActions.ScreenCapture())
        }

        override fun onScreenCapturedWithDeniedPermission() {
            BehavioralActionEvent(BehavioralActions.ScreenCapture())
        }
    }

    private val screensCaptureDelegates = mutableMapOf<String, ScreenshotDetectionDelegate>()

    /**
     * Screenshot detection and checkNewPaywall run for every activity, including
     * BootstrapActivity, but only other activities change the count. Example: the count goes 0 to
     * 1 after the app returns from the background, so the checks run; when B starts over A the
     * count goes 1 to 2, so they do not. After a rotation, the stop sets the
     * changing-configurations flag, so the restart that brings the count back to 1 is skipped.
     */
    @SuppressLint("NewApi")
    override fun onActivityStarted(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.registerScreenCaptureCallback(
                activity.mainExecutor,
                screenCaptureCallback!!,
            )
        } else {
            try {
                screensCaptureDelegates[activity.javaClass.simpleName] =
                    ScreenshotDetectionDelegate(activity, screenCaptureDelegate)
                screensCaptureDelegates[activity.javaClass.simpleName]?.startScreenshotDetection()
            } catch (_: Throwable) {
            }
        }
        currentActivity = activity
        checkNewPaywall()
        if (activity.javaClass.simpleName == "BootstrapActivity") return
        ++activityReferences
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            checkJob?.cancel()
            // The checks run on an IO thread, separate from the main-thread checks that
            // AppLifecycleListener posts.
            checkJob = CoroutineScope(Dispatchers.IO).launch {
                checkMaintainMode(activity)
                checkUpdates()
                this@StretchitApplication.get<InvitesAndAcceptedRepository>().checkInvitesShow(activity)
                checkSalePopup(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    @SuppressLint("NewApi")
    override fun onActivityStopped(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.unregisterScreenCaptureCallback(screenCaptureCallback!!)
        } else {
            try {
                screensCaptureDelegates[activity.javaClass.simpleName]?.stopScreenshotDetection()
            } catch (_: Throwable) {
            }
        }
        // Mirrors the BootstrapActivity exclusion in onActivityStarted so the count stays
        // balanced.
        if (activity.javaClass.simpleName == "BootstrapActivity") return
        // Captured before the decrement, so the next start can tell a configuration change from a
        // real return to the foreground.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        --activityReferences
    }
}
