/*
 * Keeps the current user and subscriptions in StateFlows and mirrors each into a Preferences
 * DataStore as a Gson JSON string. On construction, two collectors on GlobalScope read the stored
 * JSON back into subs and userFlow, turning empty or unparsable strings into null. setSubs and
 * setUser update the flow and then persist in a background coroutine, so the init collectors later
 * read that write back and emit it again. The access checks only read the latest flow values.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class State(
    private val cacheRepository: CacheRepository,
    private val context: Context,
    private val coreSharedPref: CoreSharedPref,
    val gson: Gson,
    private val userProgramsRepository: UserProgramsRepository,
) {
    /**
     * Both userKey and subsKey are stored in this one DataStore, and both init collectors read its
     * data flow.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
    private val userKey by lazy { stringPreferencesKey("user_store") }
    private val subsKey by lazy { stringPreferencesKey("subs_store") }
    val subs = MutableStateFlow<SubscriptionsWrapper?>(null)
    val userFlow = MutableStateFlow<User?>(null)
    /** Set to Consetta.Finished when a flow is done and the host has to reload its data. */
    val consetta = MutableStateFlow<Consetta>(Consetta.None)
    val user: User? get() = userFlow.value

    /**
     * These flags live on the class, not on an instance, so every State object shares them; logout
     * resets two of them, and setUser writes challengeIdOnelink.
     */
    companion object {
        var isSkipPaywall = false
        var challengeIdOnelink: Int? = null
        var inviteHash: String? = null
        var isNeedLoginAndOpenChallenge = false
    }

    init {
        // Restore the persisted subscriptions and user from the data store
        context.dataStore.data
            .map { it[subsKey] }
            .map {
                // setUser and setSubs store an empty string for null, so an empty value maps back
                // to null here.
                if (it.isNullOrEmpty()) return@map null
                else try {
                    gson.fromJson(it, SubscriptionsWrapper::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            .onEach {
                subs.emit(it)
            }
            .launchIn(GlobalScope)

        context.dataStore.data
            .map { it[userKey] }
            .map {
                if (it.isNullOrEmpty()) return@map null
                else try {
                    gson.fromJson(it, User::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            .onEach {
                userFlow.emit(it)
            }
            .launchIn(GlobalScope)
    }

    fun isHasActiveAccess(): Boolean {
        return user?.isHasAccess == true
    }

    fun isLogged(): Boolean {
        return coreSharedPref.getAccessToken() != null
    }

    /**
     * The return inside let exits the whole function, so the result is true only with access and a
     * first upgrade option whose payment system is web or itunes; a missing option or payment
     * system falls through to false.
     */
    fun isNeedWebUpdate(): Boolean {
        return if (isHasActiveAccess()) {
            subs.value?.upgradeOptions?.firstOrNull()?.let { sub ->
                sub.paymentSystem?.let {
                    return it.isWeb() || it == PaymentMethod.itunes
                }
            }
            false
        } else false
    }

    fun isNeedWebView(): Boolean {
        return if (userFlow.value?.isHasAccess == true) {
            // A missing option gives null, which is not google, so a user with access but no
            // upgrade options gets true.
            subs.value?.upgradeOptions?.firstOrNull()?.paymentSystem != PaymentMethod.google
        } else false
    }

    fun isShowAndroidSale(): Boolean {
        return subs.value?.isShowSaleAndroid ?: false
    }

    fun logout() {
        isSkipPaywall = false
        isNeedLoginAndOpenChallenge = false
        // Cached challenges are deleted in the background; runCatching discards any failure, and
        // the user is cleared without waiting for it.
        GlobalScope.launch {
            runCatching {
                cacheRepository.deleteAllChallenges()
            }
        }
        setUser(null)
        userProgramsRepository.clearAll()
    }

    fun setSubs(subsNew: SubscriptionsWrapper?) {
        GlobalScope.launch {
            subs.emit(subsNew)
            context.dataStore.edit {
                val json = subsNew?.let {
                    gson.toJson(it)
                } ?: ""
                it[subsKey] = json
            }
        }
        val current = userFlow.value
        val updated = if (current != null) {
            // If a user exists but subsNew or its items is null, the function returns here and
            // changes nothing else; with no user, the user is set to null.
            val items = subsNew?.items ?: return
            current.copy(
                isHasAccess = items.isNotEmpty()
            )
        } else null
        setUser(updated)
        // This check runs after the setUser above, so it reads the copy that already has the new
        // access flag; for example, two items with an inactive trial produce active.
        if (
            subsNew?.items?.isNotEmpty() == true &&
            user?.trial == TrialStatus.inactive
        ) {
            setUser(
                userFlow.value?.copy(
                    trial = TrialStatus.active
                )
            )
        }
    }

    fun setUser(userNew: User?) {
        userNew?.challengeId?.let { challengeIdOnelink = it.toInt() }
        // The flow is updated at once, so readers see the new user before the DataStore write
        // finishes.
        userFlow.value = userNew
        GlobalScope.launch {
            context.dataStore.edit {
                val json = userNew?.let {
                    gson.toJson(it)
                } ?: ""
                it[userKey] = json
            }
        }
    }

    fun updateNotificationsParams(params: NotificationsParams) {
        // With no current user this does nothing.
        user?.let {
            setUser(it.copy(
                isNotifyForEvent = params.isNotifyForEvent,
                isNotifyForCompetitions = params.isNotifyForCompetitions,
                isNotifyForNews = params.isNotifyForNews,
            ))
        }
    }

}
