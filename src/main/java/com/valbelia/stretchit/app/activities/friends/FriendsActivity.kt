/*
 * Shows a list of friends in a screen that reuses the achievements layout, and opens
 * FriendInfoActivity for a tapped friend. The Koin-injected view model drives the screen through
 * two LiveData streams, which toggle the progress bar, fill the adapter and show errors. Because
 * onResume asks the view model to reload, the list refreshes each time the screen comes back into
 * view, including on return from a friend's detail screen.
 */
package com.valbelia.stretchit.app.activities.friends

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.friend.info.FriendInfoActivity
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.databinding.ActivityAchievementsBinding
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens
import org.koin.android.ext.android.inject

class FriendsActivity : ViewBindingActivity<ActivityAchievementsBinding>() {

    private val viewModel by inject<FriendsViewModel>()

    /**
     * Created once on first use. The click callback puts the tapped item into the intent as the
     * "friend" extra, so that item type must be storable in an Intent.
     */
    private val friendAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        FriendsAdapter {
            startActivity(
                Intent(
                    this@FriendsActivity,
                    FriendInfoActivity::class.java
                ).apply { putExtra("friend", it) }
            )
        }
    }

    override fun makeBinding(layoutInflater: LayoutInflater) = ActivityAchievementsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendViewScreenEvent(ViewScreens.FRIENDS_LIST)

        viewModel.items.observe(this) {
            // Loading and error states leave the adapter's current list in place, and only a
            // success replaces it.
            if (it.isSuccess) friendAdapter.submitList(it.data)
            binding.progressBar.isVisible = it.isLoading
        }

        viewModel.openActionState.observe(this) {
            binding.progressBar.isVisible = it.isLoading
            // An error is shown only when the state is not also a success.
            if (it.isError && !it.isSuccess) showErrorMessage(it.error)
        }

        binding.apply {
            title.setText(R.string.friends)
            listRV.itemAnimator = DefaultItemAnimator()
            listRV.adapter = friendAdapter
            // Declares that the RecyclerView's size does not depend on its adapter's contents, so
            // list changes skip a full relayout.
            listRV.setHasFixedSize(true)
            backButton.setOnClickListener { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate covers both the first launch and returns from
        // other screens.
        viewModel.update()
    }

}
