/*
 * Loads the friends list from FriendRepository and publishes it through LiveData as loading,
 * success or error states. update emits loading first, then fetches inside viewModelScope, so the
 * request is cancelled when the view model is cleared.
 */
package com.valbelia.stretchit.app.activities.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import kotlinx.coroutines.launch

class FriendsViewModel(
    private val friendRepository: FriendRepository
) : ViewModel() {

    val items = MutableLiveData<Data<List<Friend>>>()
    val openActionState = MutableLiveData<Data<Unit>>()

    fun update() {
        // Carries the previous list into the loading state, or an empty list on the first call, so
        // the screen is not blanked while reloading.
        items.value = Data.loading(items.value?.data ?: listOf())

        viewModelScope.launch {
            runCatching {
                friendRepository.getFriends().data.toList()
            }.onSuccess {
                items.value = Data.success(it)
            }.onFailure {
                // Any exception thrown by getFriends or by the list conversion becomes an error
                // state.
                items.value = Data.error(it)
            }
        }
    }

}
