/*
 * Shows a friend's training history as a paged list and opens a chosen training as a lesson. The
 * friend taken from the intent sets the view model's friend id, the paging flow from itemsSource
 * feeds the adapter, and a tap passes the item's event to openEvent. The openLesson result then
 * drives the progress bar. It starts the lesson screen on success, or launches the subscription
 * screen when the error is SubscriptionNotFoundException. The subscription result returns through
 * openIfExist.
 */
package com.valbelia.stretchit.app.friend.trainings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.decorators.FirstItemPaddingDecorator
import com.valbelia.stretchit.app.activities.trainings.TrainingsAdapter
import com.valbelia.stretchit.app.home.dataset.SubscriptionNotFoundException
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.ActivityTrainingsBinding
import com.valbelia.stretchit.datasource.TrainingItem
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FriendTrainingsActivity : ViewBindingActivity<ActivityTrainingsBinding>() {

    private val viewModel: FriendTrainingsViewModel by inject()

    private val trainingsAdapter: TrainingsAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Every tapped item is cast to TrainingItem.Training, and its event starts the openLesson
        // flow observed below.
        TrainingsAdapter { item, _ ->
            viewModel.openEvent((item as TrainingItem.Training).event)
        }
    }

    override fun makeBinding(inflater: LayoutInflater) = ActivityTrainingsBinding.inflate(inflater)

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        sendViewScreenEvent(ViewScreens.FRIEND_TRAININGS_HISTORY)
        // From Tiramisu the typed lookup is used; older versions read a Parcelable and cast it.
        // Without a Friend extra, setup stops here and the list, observers and back button are
        // never wired.
        val friend = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("friend", Friend::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("friend") as? Friend
        } ?: return
        viewModel.setFriend(friend.id)
        trainingsAdapter.refresh()

        binding.title.text = getString(R.string.friend_training_history_title, friend.nickname)

        // Only a NotLoading refresh hides the bar, so a refresh that ends in LoadState.Error
        // leaves it visible.
        trainingsAdapter.addLoadStateListener {
            if ((it.source.refresh is LoadState.NotLoading)) {
                binding.progressBar.gone()
            }
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels a still-running submitData when newer PagingData arrives.
            viewModel.itemsSource.collectLatest {
                trainingsAdapter.submitData(it)
            }
        }

        viewModel.openLesson.observe(this) { res ->
            binding.progressBar.visibility = if (res.isLoading) View.VISIBLE else View.GONE
            if (res.isSuccess) {
                val data = res.data ?: return@observe
                val lesson = data.lesson ?: return@observe
                // The start runs in the view model's scope on the main dispatcher, and the state
                // is reset at once below.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // short pause before the lesson screen is opened
                    delay(100)
                    LessonActivity.start(lesson, this@FriendTrainingsActivity, data.event)
                }
                // Resetting to Status.None means this result is not handled a second time if
                // LiveData delivers the last value again.
                viewModel.openLesson.value = Data(Status.None)
            } else if (res.isError) {
                if (res.error is SubscriptionNotFoundException) {
                    // An error carries no data: the paywall gets the id of the event being opened,
                    // which openIfExist matches when the paywall hands it back.
                    subsAction.launch(
                        SubscribeInput(
                            isWebNeed = viewModel.state.isNeedWebUpdate(),
                            requestCode = viewModel.eventToOpen?.id ?: return@observe
                        )
                    )
                } else
                    showErrorMessage(res.error)
                // When eventToOpen is null, the return above skips this reset, so the error value
                // stays in openLesson.
                viewModel.openLesson.value = Data(Status.None)
            }
        }

        binding.listRV.apply {
            adapter = trainingsAdapter
            setHasFixedSize(true)
            addItemDecoration(FirstItemPaddingDecorator(5.toPx))
        }

        binding.backButton.setOnClickListener {
            finish()
        }

    }

    /**
     * Registered as a field so it exists before the activity starts. A null result, such as
     * closing the paywall, opens nothing.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) {
        it ?: return@registerForActivityResult
        viewModel.openIfExist(it)
    }

    override fun onResume() {
        super.onResume()
        // On first launch this runs after the refresh in setupAfterCreate, so the list reloads on
        // every return to the screen.
        trainingsAdapter.refresh()
    }

}
