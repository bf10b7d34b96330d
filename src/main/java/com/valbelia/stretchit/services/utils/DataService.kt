/*
 * Wraps a CoreSharedPref store behind the DataServicing interface, so callers read and write local
 * app state without touching preferences directly. Most methods pass straight through to the
 * store. The few that add logic keep a most-recent-first list of search tokens, combine two
 * training counters to decide when to ask for a rating, consume a pending RequireAction on read,
 * and convert a Lesson to and from JSON with Gson. All state lives in the store, so the class
 * holds no fields of its own besides it.
 */
package com.valbelia.stretchit.services.utils

import com.google.gson.Gson
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.services.Environment
import java.io.IOException
import java.util.Date

class DataService(private val shared: CoreSharedPref): DataServicing {

    /**
     * List.remove drops only the first matching entry. If the token is absent, the list is written
     * back unchanged.
     */
    override fun removeRecent(token: String) {
        var list = shared.getRecentSearchTokens().toMutableList()
        list.remove(token)
        shared.setRecentSearchTokens(list)
    }

    /**
     * Removing before inserting at index 0 moves an existing token to the front instead of
     * duplicating it, e.g. [b, a] plus "a" becomes [a, b]. Nothing here caps the list length.
     */
    override fun addToRecent(token: String) {
        var list = shared.getRecentSearchTokens().toMutableList()
        list.remove(token)
        list.add(0, token)
        shared.setRecentSearchTokens(list)
    }

    override fun getRecentSearchTokens(): List<String> {
        // Empty entries are filtered out first, then each remaining token is trimmed. The stored
        // list itself is not rewritten.
        return shared.getRecentSearchTokens().filter { it.isNotEmpty() }.map { it.trim() }
    }

    override fun writeFirstVersionWrite(version: String) {
        shared.writeFirstVersionWrite(version)
    }

    override fun isContainsOldVersions(currentVersion: String): Boolean {
        // True whenever the recorded first version differs from the version passed in, so an
        // install that began on a different build reports old versions.
        return shared.getFirstVersion() != currentVersion
    }

    override fun getLastAcceptedInviteCheckDate(): Long? {
        return shared.getLastAcceptedInviteCheckDate()
    }

    override fun setLastAcceptedInviteCheckDate(after: Long) {
        shared.setLastAcceptedInviteCheckDate(after)
    }

    override fun getLocalGeneratedId(): String? {
        return shared.getLocalGeneratedId()
    }

    override fun setLocalGeneratedId(value: String?) {
        shared.setLocalGeneratedId(value)
    }

    override suspend fun getAll(): List<MakesEventRecord> {
        return shared.getAll()
    }

    override suspend fun insert(record: MakesEventRecord) {
        return shared.insert(record)
    }

    override suspend fun remove(record: MakesEventRecord) {
        return shared.remove(record)
    }

    override fun addEventSent(num: Long) {
        shared.addEventSent(num)
    }

    override fun eventsTodaySentCount(num: Long): Int {
        return shared.eventsTodaySentCount(num)
    }

    override fun getFirstStartTime(): Date? {
        return shared.getFirstStartTime()
    }

    override fun startApp() {
        shared.startApp()
    }

    override fun getSelectedLocale(): String? {
        return shared.getLocale()
    }

    override fun setSelectedLocale(locale: String?) {
        shared.setLocale(locale)
    }

    override fun logout() {
        shared.clear()
    }

    override fun setEnvironment(value: Environment) {
        shared.setEnvironment(value)
    }

    override fun getEnvironment(): Environment {
        return shared.getEnvironment()
    }

    override fun isContainsDeclinedInvites(): Boolean {
        // Looks only at key names and returns true if any key contains the substring "decline".
        return shared.developersSettingsKeys.keys.any { it.contains("decline") }
    }

    override fun clearDeclinedInvites() {
        shared.clearDeclineInvites()
    }

    override fun setInviteShowed(id: String) {
        shared.setInviteShowed(id)
    }

    override fun isInviteShowed(id: String): Boolean {
        return shared.isInviteShowed(id)
    }

    override fun checkIsFirstLaunch(): Boolean {
        // The flag is read before it is marked, so this call returns the state as it was. Swapping
        // the two lines would make even the first launch report the marked value.
        val value = shared.isFirstLaunch()
        shared.setFirstLaunch()
        return value
    }

    override fun isStorageEmpty(): Boolean {
        return shared.isStorageEmpty()
    }

    override fun setFirstTimeLaunch(value: Boolean, progId: Int) {
        shared.setFirstTimeLaunch(value, progId)
    }

    override fun getFirstTimeLaunch(progId: Int): Boolean {
        return shared.getFirstTimeLaunch(progId)
    }

    override fun isScreenLocalShowed(screenName: String): Boolean {
        // This screen name is always reported as already shown, without consulting the store.
        if (screenName == "GOOGLE_FIT_POPUP") return true
        return shared.isScreenLocalShowed(screenName)
    }

    override fun showLocalScreen(screenName: String, value: Boolean) {
        shared.showLocalScreen(screenName, value)
    }

    override fun showScreen(screenName: String, value: Boolean) {
        shared.showScreen(screenName, value)
    }

    override fun isScreenShowed(screenName: String): Boolean {
        return shared.isScreenShowed(screenName)
    }

    override fun setAccessToken(token: String?) {
        shared.setAccessToken(token)
    }

    override fun getAccessToken(): String? {
        return shared.getAccessToken()
    }

    override fun isLogged(): Boolean {
        // Any non-null token counts as logged in, including an empty string.
        return getAccessToken() != null
    }

    override fun showCastDialog(progId: Int) {
        shared.showCastDialog(progId)
    }

    override fun isCastDialogShowed(progId: Int): Boolean {
        return shared.isCastDialogShowed(progId)
    }

    override fun saveHomeCache(cache: HomeCache) {
        shared.saveHomeCache(cache)
    }

    @Throws(IOException::class)
    override fun loadHomeCache(): HomeCache {
        return shared.loadHomeCache()
    }

    override fun isSettingsNotificationShowed(id: Int): Boolean {
        return shared.isSettingsNotificationShowed(id)
    }

    override fun setSettingsNotificationShowed(id: Int, value: Boolean) {
        shared.setSettingsNotificationShowed(id, value)
    }

    override fun isCurrentVersionAlertShowed(appVersion: String): Boolean {
        return shared.isCurrentVersionAlertShowed(appVersion)
    }

    override fun setCurrentVersionAlertShowed(appVersion: String, value: Boolean) {
        shared.setCurrentVersionAlertShowed(appVersion, value)
    }

    /**
     * Both the lifetime count and the current-version count go up by one on every call.
     * isNeedShowRateDialog reads both.
     */
    override fun addTraining() {
        shared.setTrainingCount(shared.getTrainingCount() + 1)
        shared.setCurrentVersionTrainingCount(shared.getCurrentVersionTrainingCount() + 1)
    }

    override fun isNeedShowRateDialog(): Boolean {
        val rateCount = shared.getTrainingCount()
        val currentCount = shared.getCurrentVersionTrainingCount()
        // The lifetime count triggers the dialog only at these exact values. For example, after
        // the fourth training it returns true and after the fifth it returns false. Separately, a
        // current-version count of exactly 8 also returns true.
        val standard = listOf(1, 4, 8, 13, 19, 26)
        return standard.contains(rateCount) || currentCount == 8
    }

    override fun startDiscount() {
        shared.startDiscount()
    }

    override fun getDiscountTime(): Date? {
        return shared.getDiscountTime()
    }

    override fun getRequireAction(): RequireAction {
        // Reading first and then storing NONE's action (or an empty string if that is null) makes
        // the pending action one-shot: a second call sees the reset value.
        // getRequireActionWithoutRemove reads without this reset.
        val requireAction = shared.getRequireAction()
        shared.setRequireAction(RequireAction.NONE.action ?: "")
        return RequireAction.create(requireAction)
    }

    override fun getRequireActionWithoutRemove(): RequireAction {
        return RequireAction.create(shared.getRequireAction())
    }

    override fun setRequireAction(action: RequireAction) {
        shared.setRequireAction(action.action ?: "")
    }

    override fun setRequireLesson(lesson: Lesson) {
        // A fresh Gson instance serialises the lesson to a JSON string. getRequireLesson parses it
        // back with the same default settings.
        shared.setRequireLesson(Gson().toJson(lesson))
    }

    override fun getRequireLesson(): Lesson? {
        val g = shared.getRequireLesson()
        // A null stored value, as written by clearRequireLesson, yields null without calling Gson.
        return if (g != null) {
            Gson().fromJson(g, Lesson::class.java)
        } else null
    }

    override fun clearRequireLesson() {
        shared.setRequireLesson(null)
    }

    override fun getFirstTimeLaunch(): String? {
        // Unlike the overload taking progId, which returns a per-program Boolean flag, this
        // returns the stored first-launch date as a string.
        return shared.getFirstLaunchDate()
    }

    override fun getValue(key: String): String? {
        return shared.getValue(key)
    }

    override fun setValue(key: String, value: String?) {
        shared.setValue(key, value)
    }

    override fun getHideBeforeClass(): Boolean {
        return shared.getHideBeforeClass()
    }

    override fun setHideBeforeClass(value: Boolean) {
        shared.setHideBeforeClass(value)
    }

    override fun saveLessonsPackageQueue(packageId: Int, lessons: List<Int>) {
        shared.saveLessonsPackageQueue(packageId, lessons)
    }

    override fun getLessonsPackageQueue(packageId: Int): List<Int> {
        return shared.getLessonsPackageQueue(packageId)
    }

    override fun savePopularProgramsAndClasses(
        programs: Set<Int>,
        lessons: Set<Int>,
    ) {
        shared.savePopularProgramsAndClasses(programs, lessons)
    }

    override fun getPopularProgramsAndClasses(): Pair<Set<Int>, Set<Int>> {
        return shared.getPopularProgramsAndClasses()
    }

    override fun isSaleShowed(saleId: String, localId: Int): Boolean {
        return shared.isSaleShowed(saleId, localId)
    }

    override fun setSaleShowed(saleId: String, locaId: Int, value: Boolean) {
        shared.setSaleShowed(saleId, locaId, value)
    }

}
