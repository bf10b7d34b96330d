/*
 * Shows a friend's achievements in a list, with the friend passed in through the "friend" intent
 * extra. Setup gives the friend's id to the view model and watches its items LiveData, which fills
 * the adapter and toggles the progress bar. Each onResume asks the view model to reload. setFriend
 * must therefore run before update, or the fetch uses the view model's default id.
 */
package com.valbelia.stretchit.app.friend.achievements

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.achievments.AchievementsAdapter
import com.valbelia.stretchit.app.activities.achievments.AchievementsDecorator
import com.valbelia.stretchit.app.activities.decorators.FirstItemPaddingDecorator
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.databinding.ActivityAchievementsBinding
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class FriendAchievementsActivity : ViewBindingActivity<ActivityAchievementsBinding>() {

    private val viewModel by inject<FriendAchievementsViewModel>()
    /**
     * The adapter is created on first use with two empty callbacks. PUBLICATION mode lets racing
     * initializers run, but only one instance is kept.
     */
    private val achievementsAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        AchievementsAdapter(
            {

            },
            {

            }
        )
    }

    override fun makeBinding(inflater: LayoutInflater) = ActivityAchievementsBinding.inflate(inflater)

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        val friend = intent.run {
            // From API 33 the class-typed overload is used; older releases fall back to the
            // reified generic overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("friend", Friend::class.java)
            } else {
                getParcelableExtra<Friend>("friend")
            }
        }
        // With no friend extra, setup stops here, so no title, observer, list adapter or back
        // button is wired.
        if (friend == null) return
        viewModel.setFriend(friend.id)

        sendViewScreenEvent(ViewScreens.FRIEND_ACHIEVEMENTS_LIST)

        binding.apply {
            title.text = getString(R.string.friend_achievements_title, friend.nickname)

            // A success state replaces the list. Loading and error states keep the current list,
            // while the progress bar follows the loading flag.
            viewModel.items.observe(this@FriendAchievementsActivity) { result ->
                if (result.isSuccess) {
                    achievementsAdapter.submitList(result.data)
                }
                progressBar.isVisible = result.isLoading
            }

            listRV.run {
                itemAnimator = DefaultItemAnimator()
                adapter = achievementsAdapter
                setHasFixedSize(true)
                // The first item gets 30 units of top padding, converted to pixels by toPx.
                addItemDecoration(FirstItemPaddingDecorator(30.toPx))
                addItemDecoration(AchievementsDecorator(this@FriendAchievementsActivity, R.drawable.achivements_decorator))
            }

            backButton.setOnClickListener {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This refetches every time the screen resumes, so the list refreshes when the user
        // returns to it.
        viewModel.update()
    }

}
