/*
 * Loads one friend's achievements from FriendRepository and publishes loading, success or error
 * states through items.
 */
package com.valbelia.stretchit.app.friend.achievements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import kotlinx.coroutines.launch

class FriendAchievementsViewModel(
    private val friendRepository: FriendRepository,
) : ViewModel() {

    /**
     * The id stays -1 until setFriend is called.
     */
    private var friendId: Int = -1
    val items = MutableLiveData<Data<List<Achievement>>>()

    fun setFriend(friendId: Int) {
        this.friendId = friendId
    }

    fun update() {
        // The loading state carries the previous list, or an empty one, so the visible list is not
        // cleared during a fetch.
        items.value = Data.loading(items.value?.data ?: listOf())
        viewModelScope.launch {
            // Any repository exception becomes an error state. A successful result is sorted
            // newest date_of_achievement first before it is published.
            runCatching {
                friendRepository.getFriendAchievements(friendId, 10000, 1).data
            }
                .onSuccess { items.value = Data.success(it.sortedByDescending { it.date_of_achievement }.map { it.copy(null) }) }
                .onFailure { items.value = Data.error(it) }
        }
    }


}
