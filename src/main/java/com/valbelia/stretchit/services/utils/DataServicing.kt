/*
 * Declares the contract for local app storage used by the rest of the program, implemented by
 * DataService over shared preferences. It mostly pairs getters with setters for search history,
 * launch and version markers, invite and screen flags, the access token, cached home data,
 * training counts, pending actions and lessons, and sale flags.
 */
package com.valbelia.stretchit.services.utils

import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.services.Environment
import java.io.IOException
import java.util.Date

interface DataServicing {

    fun removeRecent(token: String)
    fun addToRecent(token: String)
    fun getRecentSearchTokens(): List<String>

    fun writeFirstVersionWrite(version: String)
    fun isContainsOldVersions(currentVersion: String): Boolean

    fun getLastAcceptedInviteCheckDate(): Long?
    fun setLastAcceptedInviteCheckDate(after: Long)

    fun getLocalGeneratedId(): String?
    fun setLocalGeneratedId(value: String?)

    fun isStorageEmpty(): Boolean
    /**
     * These three are suspend functions, so they must be called from a coroutine.
     */
    suspend fun getAll(): List<MakesEventRecord>
    suspend fun insert(record: MakesEventRecord)
    suspend fun remove(record: MakesEventRecord)

    fun addEventSent(num: Long)
    fun eventsTodaySentCount(num: Long): Int

    fun getFirstStartTime(): Date?
    fun startApp()

    fun getSelectedLocale(): String?
    fun setSelectedLocale(locale: String?)

    fun logout()

    fun getEnvironment(): Environment
    fun setEnvironment(value: Environment)

    fun isContainsDeclinedInvites(): Boolean
    fun clearDeclinedInvites()

    fun setInviteShowed(id: String)
    fun isInviteShowed(id: String): Boolean

    /**
     * Reads the first-launch flag and marks it in the same call, so it is not a pure query.
     */
    fun checkIsFirstLaunch(): Boolean

    fun isScreenLocalShowed(screenName: String): Boolean
    /**
     * In both showLocalScreen and showScreen, value defaults to true, so a call with only the
     * screen name marks the screen as shown.
     */
    fun showLocalScreen(screenName: String, value: Boolean = true)
    fun isScreenShowed(screenName: String): Boolean
    fun showScreen(screenName: String, value: Boolean = true)
    fun setFirstTimeLaunch(value: Boolean, progId: Int)
    fun getFirstTimeLaunch(progId: Int): Boolean

    fun setAccessToken(token: String?)
    fun getAccessToken(): String?
    fun isLogged(): Boolean

    fun showCastDialog(progId: Int)
    fun isCastDialogShowed(progId: Int): Boolean

    fun saveHomeCache(cache: HomeCache)
    /**
     * Callers must handle IOException, which the implementation passes on from the store.
     */
    @Throws(IOException::class)
    fun loadHomeCache(): HomeCache

    fun isSettingsNotificationShowed(id: Int): Boolean
    fun setSettingsNotificationShowed(id: Int, value: Boolean)

    fun isCurrentVersionAlertShowed(appVersion: String): Boolean
    fun setCurrentVersionAlertShowed(appVersion: String, value: Boolean)

    fun addTraining()
    fun isNeedShowRateDialog(): Boolean

    fun getDiscountTime(): Date?
    fun startDiscount()

    /**
     * Consumes the pending action by resetting it to NONE. Use getRequireActionWithoutRemove to
     * inspect it without clearing it.
     */
    fun getRequireAction(): RequireAction
    fun getRequireActionWithoutRemove(): RequireAction
    fun setRequireAction(action: RequireAction)

    fun setRequireLesson(lesson: Lesson)
    fun getRequireLesson(): Lesson?
    fun clearRequireLesson()

    /**
     * This overload has no progId and returns a date string rather than a Boolean.
     */
    fun getFirstTimeLaunch(): String?

    fun getValue(key: String): String?
    fun setValue(key: String, value: String?)

    fun getHideBeforeClass(): Boolean
    fun setHideBeforeClass(value: Boolean)

    fun saveLessonsPackageQueue(packageId: Int, lessons: List<Int>)
    fun getLessonsPackageQueue(packageId: Int): List<Int>

    fun savePopularProgramsAndClasses(programs: Set<Int>, lessons: Set<Int>)
    fun getPopularProgramsAndClasses(): Pair<Set<Int>, Set<Int>>

    fun isSaleShowed(saleId: String, localId: Int): Boolean
    fun setSaleShowed(saleId: String, locaId: Int, value: Boolean)

}
