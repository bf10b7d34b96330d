/*
 * Reads and updates the current user's notify_about_event flag, using the user held in the shared
 * State as the cached value. save patches the flag, writes the returned user back to State on
 * success, and passes the wrapped result to the caller. fetchIsPushesEnabled reads the self user
 * without storing it. Both deliver results on the Android main thread.
 */
package com.valbelia.stretchit.app.settings.reminders

import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.utils.Res
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

//TODO use PublishSubject, Subject or BehaviourSubject instead of Observable in viewModels
//TODO use observable chaining instead of Observable/Observable struture in viewModels/viewModels
class RemindersViewModel(
    private var userService: SelfUserServicing,
    val state: State
) {

    /**
     * Null when State holds no user, which the activity treats as not loaded yet.
     */
    val arePushNotificationsEnabled: Boolean?
        get() = state.user?.isNotifyForEvent

    fun save(value: Boolean): Single<Res<User>> {
        return Res.wrap(userService.patch(
            mapOf(
                "notify_about_event" to value
            )
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only a success updates State, so on failure the old value remains for the
                // activity to restore.
                if (it.isSuccess) {
                    state.setUser(it.value!!)
                }
            }
            .singleOrError()
    }

    /**
     * A failed result, a user-less result or an empty stream all yield false.
     */
    fun fetchIsPushesEnabled(): Single<Boolean> {
        return Res.wrap(userService.selfUser())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.value?.isNotifyForEvent ?: false }
            .singleElement()
            .defaultIfEmpty(false)
            .toSingle()
    }

}
