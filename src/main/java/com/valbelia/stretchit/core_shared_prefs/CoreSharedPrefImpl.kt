/*
 * Stores app state for the CoreSharedPref interface in four SharedPreferences files
 * ("StretchIt_preferences" for the token and locale, "StretchIt_settings",
 * "develop_settings_store_key" and "app_data") and in one JSON file in the cache directory for
 * joined programs. Most methods are get/set pairs on a fixed key, or on a key built from a prefix
 * plus an id, count, version or date. Lists are kept as comma-joined strings or string sets. The
 * Context comes from a lazily injected Koin dependency, and the init block registers that module
 * first. Writes use apply(), so they show up in memory at once and reach disk asynchronously.
 */
package com.valbelia.stretchit.core_shared_prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.google.gson.Gson
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapperResult
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.services.Environment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.io.path.readText
import kotlin.io.path.writeText

@Suppress("TooManyFunctions", "ArrayPrimitive")
@SuppressLint("CommitPrefEdits")
class CoreSharedPrefImpl : CoreSharedPref {

    init {
        // Registers the Koin module that supplies CoreSharedPrefDeps. The `by inject` delegate
        // below is lazy, so it resolves only when context is first read, which is after this block
        // has run.
        loadKoinModules(coreSharedPrefModule)
    }

    companion object {
        /**
         * Prefix for the per-sale keys that createSaleKey builds.
         */
        private const val SALE_POPUP = "salePopup"
        // Share pref name: StretchIt_preferences
        private const val TOKEN_STORE_KEY = "StretchIt_preferences"
        // Share pref name: StretchIt_settings
        private const val SETTINGS_STORE_KEY = "StretchIt_settings"
        // Share pref name: develop_settings_store_key
        private const val DEVELOP_SETTINGS_STORE_KEY = "develop_settings_store_key"

        private const val TRAINING_COUNT = "TRAINING_COUNT"
        /**
         * These strings are the stored key names. Changing a value leaves any data saved under the
         * old name unread.
         */
        private const val RECENT_SEARCH = "RECENT_SEARCH1"
        private const val POPULAR_LESSONS = "POPULAR_LESSONS1"
        private const val POPULAR_PROGRAMS = "POPULAR_PROGRAMS1"
        private const val HOME_CACHE_DAILY = "HOME_CACHE_DAILY"
        private const val HOME_CACHE_NEW = "HOME_CACHE_NEW"
        private const val HOME_CACHE_FAVORITES = "HOME_CACHE_FAVORITES"
        private const val HOME_CACHE_BANNER = "HOME_CACHE_BANNER_new"
        private const val HOME_CACHE_JOINED_PROGRAMS = "HOME_CACHE_JOINED_PROGRAMS1_new_cache_room_20"
        private const val HOME_CACHE_EVENTS = "HOME_CACHE_EVENTS"
        private const val ACCESS_TOKEN_KEY = "api_key"
        private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
        private const val DISCOUNT_TIME = "DISCOUNT_TIME"
        private const val FIRST_START = "FIRST_START"
        private const val SETTINGS_POPUP = "SETTINGS_POPUP"
        private const val VERSION_ALERT_SHOWED = "version_alert_showed"
        private const val CAST_INFO_SHOWED = "CAST_INFO_SHOWED"
        private const val ENVIRONMENT_KEY = "environment"
        private const val LOCAL_GENERATED_ID = "LOCAL_GENERATED_ID"
        private const val INVITE = "INVITE"
        private const val CURRENT_VERSION_TRAINING_COUNT = "CURRENT_VERSION_TRAINING_COUNT"
        private const val LAST_ACCEPTED_INVITES_CHECK_DATE = "LAST_ACCEPTED_INVITES_CHECK_DATE"
        private const val USER = "USER"
        private const val LOCALE = "LOCALE"
        /**
         * These public constants are for callers. Inside this class only PACKAGE_LESSONS_LINE is
         * used, as a key prefix.
         */
        const val TABS_SEARCH_COMPETITION_TAB = "TABS_SEARCH_COMPETITION_TAB"
        const val TABS_POPUP_SCREEN = "TABS_POPUP_SCREEN2"
        const val TABS_POPUP_SCREEN_WITH_SEARCH = "TABS_POPUP_SCREEN_WITH_SEARCH"
        const val REVIEW_SCREEN = "REVIEW_SCREEN"
        const val DOWNLOADED_SCREEN = "DOWNLOADED_SCREEN"
        const val EMAIL_MAILING_SCREEN = "EMAIL_MAILING_SCREEN"
        const val TRACK_CALORIES_SCREEN = "TRACK_CALORIES_SCREEN"
        const val GOOGLE_FIT_POPUP = "GOOGLE_FIT_POPUP"

        const val SKIP_PAYWALL_EVENT = "SKIP_PAYWALL_EVENT"

        private const val WATCHED_LESSONS = "WATCHED_LESSONS"
        const val PACKAGE_LESSONS_LINE = "PACKAGE_LESSONS_LINE"
        private const val PACKAGE_LESSONS_QUEUE = "PACKAGE_LESSONS_QUEUE"
        private const val CHALLENGES_IDS = "CHALLENGES_IDS_new"
        private const val REQUIRE_LESSON = "REQUIRE_LESSON"
        private const val REQUIRE_ACTION = "REQUIRE_ACTION"
    }

    /**
     * Resolved on first access. Every read of context goes through it.
     */
    private val deps: CoreSharedPrefDeps by inject(CoreSharedPrefDeps::class.java)
    private val gson = Gson()
    /**
     * Used only by setFirstLaunch, so the stored first-launch value is a day string in the default
     * locale, not a timestamp.
     */
    private val birthdayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private inline val context: Context get() = deps.context

    /**
     * Each read calls getSharedPreferences again. Android returns the same cached instance for a
     * given name within a process, so no new file is opened each time.
     */
    private inline val tokenStorage get() = getSharedPreferences(TOKEN_STORE_KEY)
    private inline val settingsStorage get() = getSharedPreferences(SETTINGS_STORE_KEY)
    private inline val developSettingsStorage get() = getSharedPreferences(DEVELOP_SETTINGS_STORE_KEY)
    /**
     * The "app_data" file holds counters, caches, the user, screen flags and watched-lesson
     * records. clear() wipes it.
     */
    private val pref by lazy { context.getSharedPreferences("app_data", Context.MODE_PRIVATE) }

    /**
     * Returns a snapshot of every entry in the settings store. clearDeclineInvites reads the
     * develop-store counterpart below.
     */
    override val settingsKeys: Map<String, Any?> get() = settingsStorage.all
    override val developersSettingsKeys: Map<String, Any?> get() = developSettingsStorage.all

    /**
     * For example, id "s1" and count 3 give "salePopup_user-3_sale-s1", so each user count gets
     * its own flag per sale.
     */
    private fun createSaleKey(id: String, count: Int) = "${SALE_POPUP}_user-${count}_sale-$id"
    /**
     * For example, count 2 gives "SETTINGS_POPUP_user-2".
     */
    private fun createSettingsNotificationKey(count: Int) = "${SETTINGS_POPUP}_user-$count"

    // On API 26+ the cache file name carries a second ".txt" suffix; saveHomeCache writes the same path.
    private fun getFileText(context: Context): String {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val path = Paths.get("${File(context.cacheDir, "${HOME_CACHE_JOINED_PROGRAMS}.txt").absolutePath}.txt")
                path.readText()
            }
            else -> {
                // Reads the single-".txt" file. If the file is missing, both branches throw an
                // IOException subclass, which loadHomeCache catches.
                val isr = File(context.cacheDir, "${HOME_CACHE_JOINED_PROGRAMS}.txt").inputStream().reader()
                isr.use { it.readText() }
            }
        }
    }

    /**
     * Builds a new Moshi instance on every access. The null-safe CustomDateAdapter lets Date
     * fields be JSON null.
     */
    private val makesEventRecordAdapter
        get() = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
            .adapter(MakesEventRecord::class.java)

    private fun getSharedPreferences(name: String): SharedPreferences = context.getSharedPreferences(
        name,
        Context.MODE_PRIVATE
    )

    /**
     * Returns null until a token has been set.
     */
    override fun getAccessToken(): String? = tokenStorage.getString(ACCESS_TOKEN_KEY, null)

    override fun setAccessToken(token: String?) {
        // Passing null to putString removes the key, so a later getAccessToken returns null.
        tokenStorage.edit().putString(ACCESS_TOKEN_KEY, token).apply()
    }

    override fun setLocale(locale: String?) {
        tokenStorage.edit().putString(LOCALE, locale).apply()
    }

    override fun getLocale() = tokenStorage.getString(LOCALE, null)

    /**
     * Reads and writes any string key in the settings store. clear() wipes these entries.
     */
    override fun getValue(key: String) = settingsStorage.getString(key, null)

    override fun setValue(key: String, value: String?) {
        val edit = settingsStorage.edit()
        edit.putString(key, value)
        edit.apply()
    }

    /**
     * Returns 0 when the key has never been written.
     */
    override fun getTrainingCount() = pref.getInt(TRAINING_COUNT, 0)

    override fun setTrainingCount(value: Int) {
        val edit = pref.edit()
        edit.putInt(TRAINING_COUNT, value)
        edit.apply()
    }

    override fun getCurrentVersionTrainingCount(): Int = pref.getInt(CURRENT_VERSION_TRAINING_COUNT, 0)
    override fun setCurrentVersionTrainingCount(value: Int) {
        val edit = pref.edit()
        edit.putInt(CURRENT_VERSION_TRAINING_COUNT, value)
        edit.apply()
    }

    /**
     * Keeps the first four comma-separated tokens. A stored "a,b,c,d,e" gives [a, b, c, d]. When
     * nothing is stored, the result is a one-element list holding an empty string, because
     * splitting "" yields [""].
     */
    override fun getRecentSearchTokens() = pref.getString(RECENT_SEARCH, "")!!.split(",").take(4)

    override fun setRecentSearchTokens(items: List<String>) {
        val edit = pref.edit()
        // The join uses commas, so a search token that contains a comma comes back as several
        // tokens.
        edit.putString(RECENT_SEARCH, items.joinToString(","))
        edit.apply()
    }

    override fun getPopularProgramsAndClasses(): Pair<Set<Int>, Set<Int>> {
        // Entries that are not integers are dropped. "3,5,x" gives {3, 5}, and a missing key gives
        // an empty set.
        val programs = pref.getString(POPULAR_PROGRAMS, "")!!.split(",").mapNotNull { it.toIntOrNull() }.toSet()
        val lessons = pref.getString(POPULAR_LESSONS, "")!!.split(",").mapNotNull { it.toIntOrNull() }.toSet()
        return Pair(programs, lessons)
    }

    /**
     * The first set is stored under POPULAR_PROGRAMS and the second under POPULAR_LESSONS,
     * matching the order getPopularProgramsAndClasses reads them back.
     */
    override fun savePopularProgramsAndClasses(programs: Set<Int>, lessons: Set<Int>) {
        val edit = pref.edit()
        edit.putString(POPULAR_LESSONS, lessons.joinToString(","))
        edit.putString(POPULAR_PROGRAMS, programs.joinToString(","))
        edit.apply()
    }


    override fun loadHomeCache(): HomeCache {
        // -1 is the not-stored sentinel. Any value of 0 or below is also treated as no daily
        // lesson.
        val daily = pref.getInt(HOME_CACHE_DAILY, -1).run { if (this > 0) this else null }
        // toInt throws on a non-integer entry. saveHomeCache writes only stringified ints here.
        val new = pref.getStringSet(HOME_CACHE_NEW, null)?.map { it.toInt() }
        val favorites = pref.getStringSet(HOME_CACHE_FAVORITES, null)?.map { it.toInt() }
        // saveHomeCache writes "" for a null banner, and this maps it back to null.
        val banner = pref.getString(HOME_CACHE_BANNER, null).run { if (isNullOrEmpty()) null else this }
        val events = pref.getStringSet(HOME_CACHE_EVENTS, null) ?: setOf<String>()
        // Only IOException is caught, so a missing cache file yields null programs.
        val text = try {
            getFileText(context)
        } catch (e: IOException) {
            null
        }
        // JSON parsing happens outside the try, so a malformed cache file propagates its exception
        // to the caller.
        val programs = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build().adapter(
            JoinedChallengeWrapperResult::class.java
        ).let { adapter -> text?.let { adapter.fromJson(it) } }?.info

        // The argument order is daily, favorites, new, banner, events, programs.
        return HomeCache(daily, favorites, new, banner, events, programs)
    }

    override fun saveHomeCache(cache: HomeCache) {
        val edit = pref.edit()

        // A null field is skipped rather than removed, so the previously saved value stays and is
        // loaded again.
        cache.dailyLessonId?.let {
            edit.putInt(HOME_CACHE_DAILY, it)
        }
        cache.newClassesIds?.let {
            edit.putStringSet(HOME_CACHE_NEW, it.map { it.toString() }.toSet())
        }
        cache.favoriteLessonsIds?.let {
            edit.putStringSet(HOME_CACHE_FAVORITES, it.map { it.toString() }.toSet())
        }
        // The banner is always written; null is stored as "" so it can be told apart on load.
        edit.putString(HOME_CACHE_BANNER, cache.banner ?: "")
        edit.putStringSet(HOME_CACHE_EVENTS, cache.events)

        // Joined programs go to a file, not to preferences, wrapped in
        // JoinedChallengeWrapperResult so that loadHomeCache can unwrap `.info`.
        cache.joinedPrograms?.let {
            val adapter = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build().adapter(
                JoinedChallengeWrapperResult::class.java
            )
            val res = adapter.toJson(JoinedChallengeWrapperResult(it))

            // This must match the path getFileText reads on each API level. API 26+ adds a second
            // ".txt".
            val file = File(context.cacheDir, "${HOME_CACHE_JOINED_PROGRAMS}.txt")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val path = Paths.get("${file.absolutePath}.txt")
                path.writeText(res)
            } else {
                // On this pre-API-26 path a write failure removes the file and skips edit.apply().
                // The API 26+ branch lets failures propagate before edit.apply() runs.
                try {
                    OutputStreamWriter(FileOutputStream(file)).use { streamWriter ->
                        streamWriter.write(res)
                        streamWriter.flush()
                    }
                } catch (e: Exception) {
                    file.delete()
                    return
                }
            }
        }
        // Runs only after the file step has finished without a handled failure, so preferences and
        // file are applied together.
        edit.apply()
    }

    override fun isSaleShowed(saleId: String, count: Int): Boolean {
        // Sale flags live in the develop store, which clear() does not wipe.
        return developSettingsStorage.getBoolean(createSaleKey(saleId, count), false)
    }

    override fun setSaleShowed(saleId: String, count: Int, value: Boolean) {
        developSettingsStorage.edit().putBoolean(createSaleKey(saleId, count), value).apply()
    }

    /**
     * getString throws ClassCastException if the key holds a non-string; that case, like any other
     * exception, returns null.
     */
    override fun getChallengesQueue(): String? = try {
        pref.getString(CHALLENGES_IDS, null)
    } catch (e: Exception) {
        null
    }

    override fun setChallengesQueue(challenges: String) {
        val editor = pref.edit()
        editor.putString(CHALLENGES_IDS, challenges)
        editor.apply()
    }

    override fun getRequireLesson(): String? = settingsStorage.getString(REQUIRE_LESSON, null)

    override fun setRequireLesson(lessonId: String?) {
        val editor = settingsStorage.edit()
        editor.putString(REQUIRE_LESSON, lessonId)
        editor.apply()
    }

    /**
     * The default "" means this never returns null.
     */
    override fun getRequireAction(): String = settingsStorage.getString(REQUIRE_ACTION, "")!!

    override fun setRequireAction(action: String) {
        val editor = settingsStorage.edit()
        editor.putString(REQUIRE_ACTION, action)
        editor.apply()
    }

    /**
     * The key is the prefix plus the id, e.g. package 7 reads "PACKAGE_LESSONS_QUEUE7". A missing
     * or empty value gives an empty list, and non-integers are dropped.
     */
    override fun getLessonsPackageQueue(packageId: Int) = pref
        .getString("$PACKAGE_LESSONS_QUEUE$packageId", "").let {
            if (it == "") null else it
        }?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()

    override fun saveLessonsPackageQueue(packageId: Int, lessons: List<Int>) {
        pref.edit {
            putString("$PACKAGE_LESSONS_QUEUE$packageId", lessons.joinToString(","))
        }
    }

    /**
     * Unlike the queue, this lives in the settings store. A missing key gives "", which splits to
     * [""] and maps to an empty list.
     */
    override fun getPackageLessonsLine(packageId: Int) = settingsStorage
        .getString("$PACKAGE_LESSONS_LINE$packageId", "")?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()

    override fun setPackageLessonsLine(packageId: Int, lessons: List<Int>) {
        // A one-element list is ignored, so the previously saved line stays in place. An empty
        // list is still saved.
        if (lessons.size == 1) return
        settingsStorage.edit {
            putString("$PACKAGE_LESSONS_LINE$packageId", lessons.joinToString(","))
        }
    }

    /**
     * Stores under any caller-given key in "app_data". getList returns an empty set when the key
     * is absent.
     */
    override fun saveList(key: String, list: Set<String>) {
        val edit = pref.edit()
        edit.putStringSet(key, list)
        edit.apply()
    }

    override fun getList(key: String): Set<String> = pref.getStringSet(key, emptySet()) ?: emptySet()

    /**
     * Gson rebuilds the User from the JSON that saveUser wrote.
     */
    override fun getUser(): User? = pref.getString(USER, null)?.let { gson.fromJson(it, User::class.java) }

    override fun saveUser(user: User?) {
        val edit = pref.edit()
        // Null is passed to putString, which removes the stored user.
        edit.putString(USER, if (user != null) gson.toJson(user) else null)
        edit.apply()
    }

    /**
     * There is one flag per version string, e.g. "1.2" uses "version_alert_showed_1.2".
     */
    override fun isCurrentVersionAlertShowed(appVersion: String) =
        settingsStorage.getBoolean("${VERSION_ALERT_SHOWED}_$appVersion", false)

    override fun setCurrentVersionAlertShowed(appVersion: String, showed: Boolean) {
        settingsStorage
            .edit()
            .putBoolean("${VERSION_ALERT_SHOWED}_$appVersion", showed)
            .apply()
    }

    /**
     * The key is e.g. "StretchIt_settings_5". The default is true, so an unseen screen counts as a
     * first launch.
     */
    override fun getFirstTimeLaunch(screen: Int) = settingsStorage.getBoolean("${SETTINGS_STORE_KEY}_$screen", true)

    override fun setFirstTimeLaunch(isFirstTime: Boolean, screen: Int) {
        settingsStorage.edit().putBoolean("${SETTINGS_STORE_KEY}_$screen", isFirstTime).apply()
    }

    /**
     * A first launch counts as recorded once a date string is stored. setFirstLaunch supplies that
     * string.
     */
    override fun isFirstLaunch() = developSettingsStorage.getString(IS_FIRST_LAUNCH, null) != null

    override fun getFirstLaunchDate() = developSettingsStorage.getString(IS_FIRST_LAUNCH, null)

    /**
     * Overwrites the date on every call. The value is today in yyyy-MM-dd form, with no time.
     */
    override fun setFirstLaunch() {
        developSettingsStorage.edit().apply {
            putString(IS_FIRST_LAUNCH, birthdayFormat.format(Date()))
            apply()
        }
    }

    /**
     * Depends only on the develop store's first-launch date, which clear() leaves in place.
     */
    override fun isStorageEmpty() = getFirstLaunchDate() == null

    override fun isSettingsNotificationShowed(count: Int) =
        settingsStorage.getBoolean(createSettingsNotificationKey(count), false)

    override fun setSettingsNotificationShowed(count: Int, value: Boolean) {
        settingsStorage.edit().putBoolean(createSettingsNotificationKey(count), value).apply()
    }

    /**
     * The count is appended with no separator, e.g. count 3 uses "CAST_INFO_SHOWED3".
     */
    override fun isCastDialogShowed(count: Int) =
        developSettingsStorage.getBoolean("$CAST_INFO_SHOWED$count", false)

    override fun showCastDialog(count: Int) {
        developSettingsStorage.edit().putBoolean("${CAST_INFO_SHOWED}$count", true).apply()
    }

    /**
     * valueOf throws IllegalArgumentException for a stored name that is not an Environment
     * constant. A missing key falls back to production.
     */
    override fun getEnvironment(): Environment = developSettingsStorage
        .getString(ENVIRONMENT_KEY, null)
        ?.let { Environment.valueOf(it) } ?: Environment.production

    override fun setEnvironment(value: Environment) {
        developSettingsStorage.edit().putString(ENVIRONMENT_KEY, value.name).apply()
    }

    override fun startApp() {
        settingsStorage.edit().apply {
            // Overwrites the start time on every call, so the stored value reflects the latest
            // startApp().
            putLong(FIRST_START, Date().time)
            apply()
        }
    }

    override fun getFirstStartTime(): Date? {
        // 1L is the not-stored sentinel, so an actual stored time of 1 ms would also read as null.
        val default = 1L
        return settingsStorage.getLong(FIRST_START, default).run {
            if (this == default) null else Date(this)
        }
    }

    override fun startDiscount() {
        // Records the time only once; later calls keep the first value.
        if (getDiscountTime() == null) {
            developSettingsStorage.edit().apply {
                putLong(DISCOUNT_TIME, Date().time)
                apply()
            }
        }
    }

    override fun getDiscountTime() = try {
        // -1 is the default, and any non-positive value maps to null. A wrong stored type is
        // caught and also returns null.
        developSettingsStorage.getLong(DISCOUNT_TIME, -1)
            .run {
                if (this > 0) Date(this) else null
            }
    } catch (e: Exception) {
        null
    }

    override fun eventsTodaySentCount(time: Long): Int {
        // The key is the calendar day of the given millis in the default time zone, formatted with
        // English digits, so the count resets each day.
        val dateKey = "eventsTodaySentCount_${SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time)}"
        return settingsStorage.getInt(dateKey, 0)
    }

    override fun addEventSent(time: Long) {
        val dateKey = "eventsTodaySentCount_${SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time)}"
        // The read and the write are separate steps, so two concurrent calls can both read the
        // same count and store the same incremented value.
        val count = settingsStorage.getInt(dateKey, 0)
        settingsStorage.edit().apply {
            putInt(dateKey, count + 1)
            apply()
        }
    }

    override fun setHideBeforeClass(isHide: Boolean) {
        settingsStorage.edit().putBoolean("HIDE_BEFORE_CLASS_WARNING_KEY", isHide).apply()
    }

    override fun getHideBeforeClass() = settingsStorage.getBoolean("HIDE_BEFORE_CLASS_WARNING_KEY", false)

    override fun setLastAcceptedInviteCheckDate(date: Long) {
        pref.edit().apply {
            putLong(LAST_ACCEPTED_INVITES_CHECK_DATE, date)
            apply()
        }
    }

    override fun getLastAcceptedInviteCheckDate(): Long? {
        // -1 is the not-stored sentinel.
        return pref.getLong(LAST_ACCEPTED_INVITES_CHECK_DATE, -1).let {
            if (it == -1L) null else it
        }
    }

    override fun showScreen(screenName: String, value: Boolean) {
        pref.edit().apply {
            // screenName is used as the raw key in "app_data", so clear() resets these flags.
            putBoolean(screenName, value)
            apply()
        }
    }

    override fun isScreenShowed(screenName: String) = pref.getBoolean(screenName, false)

    override fun showLocalScreen(screenName: String, value: Boolean) {
        developSettingsStorage.edit().apply {
            // Same as showScreen but in the develop store, so these flags survive clear().
            putBoolean(screenName, value)
            apply()
        }
    }

    override fun isScreenLocalShowed(screenName: String) = developSettingsStorage.getBoolean(screenName, false)

    override fun getLocalGeneratedId() = developSettingsStorage.getString(LOCAL_GENERATED_ID, null)

    override fun setLocalGeneratedId(id: String?) {
        developSettingsStorage.edit().apply {
            putString(LOCAL_GENERATED_ID, id)
            apply()
        }
    }

    override fun setInviteShowed(id: String) {
        pref.edit {
            // The key is the prefix plus the id, e.g. "INVITEabc".
            putBoolean("$INVITE$id", true)
        }
    }

    override fun isInviteShowed(id: String) = pref.getBoolean("$INVITE$id", false)

    /**
     * Returns "" until writeFirstVersionWrite has run.
     */
    override fun getFirstVersion() = settingsStorage.getString("first_used_version", null) ?: ""

    override fun writeFirstVersionWrite(version: String) {
        // Write-once: after a version is stored, later calls do nothing.
        if (settingsStorage.getString("first_used_version", null) != null) return
        settingsStorage.edit().putString("first_used_version", version).apply()
    }

    override suspend fun insert(record: MakesEventRecord) {
        val adapter = makesEventRecordAdapter
        val json = adapter.toJson(record)
        // The set from getStringSet is copied into a new list before being changed, because
        // Android does not allow editing the returned set.
        val list = pref.getStringSet(
            WATCHED_LESSONS, emptySet())!!.toList()
        val newList = list + json
        pref.edit {
            // Stored as a set, so inserting a record whose JSON is identical to an existing one
            // adds nothing.
            putStringSet(WATCHED_LESSONS, newList.toSet())
        }
    }

    override suspend fun getAll(): List<MakesEventRecord> {
        val adapter = makesEventRecordAdapter
        return pref.getStringSet(
            WATCHED_LESSONS, emptySet())!!
            .toList()
            .mapNotNull { adapter.fromJson(it) }
    }

    override suspend fun remove(record: MakesEventRecord) {
        val adapter = makesEventRecordAdapter
        val json = adapter.toJson(record)
        val list = pref.getStringSet(
            WATCHED_LESSONS, emptySet())!!
        // Matches by exact JSON string, so a record removes only an entry encoded identically by
        // the same adapter.
        val newList = list.filter { it != json }
        pref.edit {
            putStringSet(WATCHED_LESSONS, newList.toSet())
        }
    }

    override fun getAllKeys(): Map<String, Any?> = pref.all

    override fun clearDeclineInvites() {
        val edit = developSettingsStorage.edit()
        // Removes every develop-store key whose name contains "decline", in a single commit.
        val declineKeys = developersSettingsKeys.keys.filter { it.contains("decline") }
        declineKeys.forEach {
            edit.remove(it)
        }
        edit.apply()
    }

    override fun clear() {
        // The develop store and the joined-programs cache file are not cleared here.
        tokenStorage.edit().clear().apply()
        settingsStorage.edit().clear().apply()
        pref.edit().clear().apply()
    }

}
