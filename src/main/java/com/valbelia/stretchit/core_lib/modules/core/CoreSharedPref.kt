package com.valbelia.stretchit.core_lib.modules.core

import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.services.Environment
import java.io.IOException
import java.util.Date

/**
 * Methods that take a Continuation and return Object are suspending calls, and their result
 * arrives through the continuation.
 */
interface CoreSharedPref {
    fun addEventSent(time: Long)
    suspend fun remove(record: MakesEventRecord)
    fun clear()
    fun clearDeclineInvites()
    fun eventsTodaySentCount(time: Long): Int
    fun getAccessToken(): String?
    suspend fun getAll(): List<MakesEventRecord>
    fun getAllKeys(): Map<String, Any?>
    fun getChallengesQueue(): String?
    fun getCurrentVersionTrainingCount(): Int
    val developersSettingsKeys: Map<String, Any?>
    fun getDiscountTime(): Date?
    fun getEnvironment(): Environment
    fun getFirstLaunchDate(): String?
    fun getFirstStartTime(): Date?
    /**
     * The flag is kept per code, so pass the same code here and to setFirstTimeLaunch(value,
     * code).
     */
    fun getFirstTimeLaunch(screen: Int): Boolean
    fun getFirstVersion(): String?
    fun getHideBeforeClass(): Boolean
    /**
     * Returns a boxed Long, so the type allows null; check it before unboxing.
     */
    fun getLastAcceptedInviteCheckDate(): Long?
    /**
     * The queue and the line are separate per-package lists. Each getter pairs with its own
     * setter: saveLessonsPackageQueue and setPackageLessonsLine.
     */
    fun getLessonsPackageQueue(packageId: Int): List<Int>
    fun getList(key: String): Set<String>
    fun getLocalGeneratedId(): String?
    fun getLocale(): String?
    fun getPackageLessonsLine(packageId: Int): List<Int>
    fun getPopularProgramsAndClasses(): Pair<Set<Int>, Set<Int>>
    fun getRecentSearchTokens(): List<String>
    fun getRequireAction(): String
    fun getRequireLesson(): String?
    val settingsKeys: Map<String, Any?>
    fun getTrainingCount(): Int
    fun getUser(): User?
    fun getValue(key: String): String?
    suspend fun insert(record: MakesEventRecord)
    fun isCastDialogShowed(count: Int): Boolean
    fun isCurrentVersionAlertShowed(appVersion: String): Boolean
    fun isFirstLaunch(): Boolean
    fun isInviteShowed(id: String): Boolean
    /**
     * Takes the year along with the key, so setSaleShowed must get the same key and year to match.
     */
    fun isSaleShowed(saleId: String, count: Int): Boolean
    fun isScreenLocalShowed(screenName: String): Boolean
    fun isScreenShowed(screenName: String): Boolean
    fun isSettingsNotificationShowed(count: Int): Boolean
    fun isStorageEmpty(): Boolean
    /**
     * Can throw IOException and callers must catch it, while saveHomeCache declares no checked
     * exception.
     */
    @Throws(IOException::class)
    fun loadHomeCache(): HomeCache
    fun saveHomeCache(cache: HomeCache)
    fun saveLessonsPackageQueue(packageId: Int, lessons: List<Int>)
    fun saveList(key: String, list: Set<String>)
    /**
     * Both arguments are sets, so duplicate ids in either collapse before storage.
     */
    fun savePopularProgramsAndClasses(programs: Set<Int>, lessons: Set<Int>)
    fun saveUser(user: User?)
    fun setAccessToken(token: String?)
    fun setChallengesQueue(challenges: String)
    /**
     * The alert flag is kept per version string, so pass the same currentVersion to
     * isCurrentVersionAlertShowed.
     */
    fun setCurrentVersionAlertShowed(appVersion: String, showed: Boolean)
    fun setCurrentVersionTrainingCount(value: Int)
    fun setEnvironment(value: Environment)
    fun setFirstLaunch()
    fun setFirstTimeLaunch(isFirstTime: Boolean, screen: Int)
    fun setHideBeforeClass(isHide: Boolean)
    fun setInviteShowed(id: String)
    fun setLastAcceptedInviteCheckDate(date: Long)
    fun setLocalGeneratedId(id: String?)
    fun setLocale(locale: String?)
    fun setPackageLessonsLine(packageId: Int, lessons: List<Int>)
    fun setRecentSearchTokens(items: List<String>)
    fun setRequireAction(action: String)
    fun setRequireLesson(lessonId: String?)
    fun setSaleShowed(saleId: String, count: Int, value: Boolean)
    fun setSettingsNotificationShowed(count: Int, value: Boolean)
    fun setTrainingCount(value: Int)
    fun setValue(key: String, value: String?)
    fun showCastDialog(count: Int)
    fun showLocalScreen(screenName: String, value: Boolean)
    fun showScreen(screenName: String, value: Boolean)
    fun startApp()
    fun startDiscount()
    fun writeFirstVersionWrite(version: String)
}
