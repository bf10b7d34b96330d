/*
 * Shows a friend's profile and lets the user act on that friendship. The Friend comes from the
 * "friend" intent extra and is handed to FriendInfoViewModel before anything else happens. Compose
 * views render the period toggle and the competitions block, and RecyclerViews show short previews
 * of trainings and achievements. Observers on the view model's LiveData and flows fill the screen,
 * hide the progress overlay and react to results. Data loads on each onResume through
 * update(friend.id). Removing the friend or ending a competition needs a confirmation dialog, and
 * a successful action closes the screen.
 */
package com.valbelia.stretchit.app.friend.info

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import coil.load
import coil.transform.CircleCropTransformation
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.achievments.AchievementsAdapter
import com.valbelia.stretchit.app.activities.achievments.AchievementsDecorator
import com.valbelia.stretchit.app.activities.decorators.LastItemPaddingDecorator
import com.valbelia.stretchit.app.activities.trainings.TrainingsAdapter
import com.valbelia.stretchit.app.activities.views.CompetitionState
import com.valbelia.stretchit.app.activities.views.CompetitionsModule
import com.valbelia.stretchit.app.activities.views.Toggle
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.app.competition.details.CompetitionDetailsActivity
import com.valbelia.stretchit.app.friend.achievements.FriendAchievementsActivity
import com.valbelia.stretchit.app.friend.trainings.FriendTrainingsActivity
import com.valbelia.stretchit.app.home.dataset.SubscriptionNotFoundException
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.ActivityFriendInfoBinding
import com.valbelia.stretchit.datasource.TrainingItem
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.showMessageClassic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Receives the same "friend" extra that it passes on to the trainings and achievements list
 * screens.
 */
class FriendInfoActivity: ViewBindingActivity<ActivityFriendInfoBinding>() {

    private val trainingsAdapter: TrainingsAdapter by lazy {
        // The cast holds only because this adapter is fed TrainingItem.Training items. A tap asks
        // the view model to open the event, and the outcome arrives later through the openLesson
        // observer.
        TrainingsAdapter({ item, _ -> viewModel.openEvent((item as TrainingItem.Training).event) })
    }

    /**
     * Holds the coroutine that submits the latest trainings page, so the next emission can cancel
     * it. It is null until the first emission.
     */
    private var trainingsJob: Job? = null

    private val achievementsAdapter: AchievementsAdapter by lazy {
        // The preview gets no click handling. The full list is reached through the "more" hint or
        // icon.
        AchievementsAdapter({}, {})
    }

    /**
     * Read lazily on first access, which is in setupAfterCreate. Android 13 and later use the
     * typed getParcelableExtra, and older versions cast the untyped result. The !! throws if the
     * extra is missing or is not a Friend.
     */
    private val friend: Friend by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("friend", Friend::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("friend") as? Friend
        }
        extra!!
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityFriendInfoBinding {
        return ActivityFriendInfoBinding.inflate(inflater)
    }

    /**
     * Opens the competition creation screen with no extras, so nothing about this friend is
     * passed.
     */
    fun onClickInvites() {
        startActivity(Intent(this, CreateCompetitionActivity::class.java))
    }

    fun openCompetitionDetails(it: CompetitionResult) {
        // Passes the friend's id along with the tapped result.
        CompetitionDetailsActivity.start(this, friend.id, it)
    }

    /**
     * Opens the same screen as onClickInvites, but first logs the tap under the STATISTICS screen
     * name.
     */
    fun startCompetition() {
        sendTapButtonEvent(ViewScreens.STATISTICS, "start-competition")
        startActivity(Intent(this, CreateCompetitionActivity::class.java))
    }

    @SuppressLint("SetTextI18n")
    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        listOf(
            binding.backButton,
            binding.title
        ).forEach {
            it.setOnClickListener { finish() }
        }

        // Set before any observer or button can reach the view model, and before onResume calls
        // update, so view model calls can rely on it.
        viewModel.friend = friend

        binding.name.text = friend.nickname
        // avatarUrls may be null. The avatar is circle-cropped, and the placeholder drawable shows
        // while loading and on failure.
        binding.icon.load(friend.avatarUrls?.s3square256) {
            placeholder(R.drawable.ic_avatar_placeholder)
            error(R.drawable.ic_avatar_placeholder)
            transformations(CircleCropTransformation())
            bitmapConfig(Bitmap.Config.ARGB_8888)
        }

        // The toggle works on enum names: it gets every StatisticPeriod name, and a chosen name is
        // mapped back through StatisticPeriod.from. The period flow is collected as Compose state,
        // so updatePeriod makes the toggle recompose with the new selection.
        binding.durationToggleGroup.setContent {
            val period by viewModel.period.collectAsState()
            Toggle(
                currentSelection = period.name,
                toggleStates = StatisticPeriod.values().map { it.name },
                onToggleChange = { viewModel.updatePeriod(StatisticPeriod.from(it)) }
            )
        }
        binding.competitionModule.setContent {
            // Until the LiveData holds a value, the module shows CompetitionState.empty().
            val state by viewModel.competitionsStateModule.observeAsState(CompetitionState.empty())
            // The user is read from the view model's state on each composition and is not
            // observed. meId falls back to 0 when there is no user.
            val user = viewModel.state.user
            CompetitionsModule(
                state = state,
                meId = user?.id ?: 0,
                onClickInvites = { onClickInvites() },
                openCompetitionDetails = { openCompetitionDetails(it) },
                startCompetition = { startCompetition() },
                isShowInitButton = false
            )
        }

        binding.removeButton.text = getString(R.string.friend_info_remove_friend, friend.nickname)
        binding.cancelCompetitionButton.text = getString(R.string.friend_info_complete_competition_with, friend.nickname)
        // The date pattern gives an abbreviated month, a two-digit day and a four-digit year,
        // formatted with Constants.LOCALE.
        binding.shareHint.text = getString(
            R.string.friend_info_sharing_start_date,
            friend.nickname,
            SimpleDateFormat("MMM dd, yyyy", Constants.LOCALE).format(friend.createdAt)
        )

        // The overlay stays visible until the first achievements or trainings emission, or until a
        // non-loading actionState value, hides it.
        binding.progressBarLayout.visible()

        binding.historyRV.adapter = trainingsAdapter
        binding.achievementsRV.adapter = achievementsAdapter
        binding.historyRV.overScrollMode = View.OVER_SCROLL_NEVER
        binding.achievementsRV.overScrollMode = View.OVER_SCROLL_NEVER
        // Adds 20 dp, converted to pixels, after the last history item.
        binding.historyRV.addItemDecoration(LastItemPaddingDecorator(20.toPx))
        binding.achievementsRV.addItemDecoration(AchievementsDecorator(this, R.drawable.achivements_decorator))

        // Both the hint and the icon open the full trainings list for this friend.
        listOf(
            binding.trainingsMoreHint,
            binding.trainingsMoreIcon
        ).forEach {
            it.setOnClickListener {
                startActivity(Intent(this, FriendTrainingsActivity::class.java).putExtra("friend", friend))
            }
        }

        // Both the hint and the icon open the full achievements list for this friend.
        listOf(
            binding.achievementsMoreHint,
            binding.achievementsMoreIcon
        ).forEach {
            it.setOnClickListener {
                startActivity(Intent(this, FriendAchievementsActivity::class.java).putExtra("friend", friend))
            }
        }

        // Only the "yes" button calls cancelCompetition. Its outcome comes back through
        // actionState, where success shows a message and then closes the screen. Both buttons log
        // which choice was made.
        binding.cancelCompetitionButton.setOnClickListener {
            sendTapButtonEvent(ViewScreens.FRIEND_DETAILS, "remove-competition")
            sendViewScreenEvent(ViewScreens.REMOVE_COMPETITION_POPUP)
            getAlertDialogBuilder().apply {
                setTitle(R.string.complete_friend_competition_title)
                setMessage(getString(R.string.complete_competition_dialog_message, friend.nickname))
                setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.cancelCompetition(friend.id)
                    sendTapButtonEvent(ViewScreens.REMOVE_COMPETITION_POPUP, "yes")
                }
                setNegativeButton(R.string.no) { _, _ ->
                    sendTapButtonEvent(ViewScreens.REMOVE_COMPETITION_POPUP, "no")
                }
            }.show()
        }

        // Works the same way as the competition dialog, but "yes" calls removeFriend. Without an
        // explicit message, success falls back to the "friend removed" text.
        binding.removeButton.setOnClickListener {
            sendTapButtonEvent(ViewScreens.FRIEND_DETAILS, "remove-friend")
            sendViewScreenEvent(ViewScreens.REMOVE_FRIEND_POPUP)
            getAlertDialogBuilder().apply {
                setTitle(getString(R.string.remove_friend_title, friend.nickname))
                setMessage(getString(R.string.remove_friend_message, friend.nickname))
                setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.removeFriend(friend.id)
                    sendTapButtonEvent(ViewScreens.REMOVE_FRIEND_POPUP, "yes")
                }
                setNegativeButton(R.string.no) { _, _ ->
                    sendTapButtonEvent(ViewScreens.REMOVE_FRIEND_POPUP, "no")
                }
            }.show()
        }

        // The section is hidden when the list is empty. Otherwise it shows the three entries with
        // the latest date_of_achievement, newest first, for example three of five achievements.
        viewModel.achievements.observe(this) { list ->
            binding.achievements.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.progressBarLayout.gone()
            achievementsAdapter.submitList(list.sortedByDescending { it.date_of_achievement }.take(3))
        }
        // The section is hidden when the list is empty. Whichever of the achievements and
        // trainings observers fires first hides the overlay.
        viewModel.trainings.observe(this) { list ->
            binding.history.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.progressBarLayout.gone()
            trainingsJob?.cancel()
            trainingsJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each trainings emission replaces the previous coroutine here. The list is shown as
                    // a single static page cut to the first three trainings, and submission is
                    // tied to the STARTED state.
                    trainingsAdapter.submitData(PagingData.from(list.map { TrainingItem.Training(it) }.take(3)))
                }
            }
        }
        // Each field of the statistic is shown as is, with no formatting here.
        viewModel.statistic.observe(this) { stats ->
            binding.statusLabel.text = stats.title
            binding.hoursLabel.text = stats.hours
            binding.caloriesLabel.text = stats.calories
            binding.pointsLabel.text = stats.points
        }
        // A success without OpenLessonData or without a lesson returns early, and so does any
        // status that is neither success nor error. In those cases the value is not reset to None.
        viewModel.openLesson.observe(this) {
            when {
                it.isSuccess -> {
                    val lesson = (it.data as? OpenLessonData)?.lesson ?: return@observe
                    // The delayed start runs in viewModelScope on the main dispatcher, not in the
                    // activity's scope. LessonActivity starts 100 ms after the result arrives.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        delay(100)
                        LessonActivity.start(
                            lesson = lesson,
                            context = this@FriendInfoActivity,
                            event = (it.data as? OpenLessonData)?.event
                        )
                    }
                }
                it.isError -> {
                    if (it.error is SubscriptionNotFoundException) {
                        // Without a subscription, the subscribe flow opens for the event being
                        // opened (an error carries no data). When it returns that event id,
                        // subsAction retries through openIfExist.
                        subsAction.launch(
                            SubscribeInput(
                                viewModel.state.isNeedWebUpdate(),
                                viewModel.eventToOpen?.id ?: return@observe,
                                null
                            )
                        )
                    } else {
                        // Any other error is shown as a message, then the result is consumed.
                        showErrorMessage(it.error)
                    }
                }
                else -> return@observe
            }
            // Consume the handled result so it isn't processed again
            viewModel.openLesson.value = Data<Any>(Status.None)
        }
        // Shows or hides the cancel-competition button, collecting only while the activity is at
        // least STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.competeIsVisible.collect { binding.cancelCompetitionButton.setVisibleOrGone(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The overlay follows isLoading on every emission. On success, the message is the
                // returned data if present, or else the "friend removed" string, and pressing OK
                // finishes the activity.
                viewModel.actionState.collect {
                    binding.progressBarLayout.visibility = if (it.isLoading) View.VISIBLE else View.GONE
                    when {
                        it.isSuccess -> {
                            val message = it.data ?: getString(R.string.friend_info_friend_removed)
                            showMessageClassic(message.toString(), onOkClick = { finish() })
                        }
                        it.isError -> {
                            showErrorMessage(it.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Koin resolves the view model on first use, so declaring it after setupAfterCreate has no
     * effect on order.
     */
    private val viewModel: FriendInfoViewModel by inject()

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A null eventId means the subscribe flow returned nothing
     * to retry, so no lesson is opened.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) { eventId ->
        eventId?.let { viewModel.openIfExist(it) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a lesson, the subscribe flow or a list screen
        // shows fresh data.
        viewModel.update(friend.id)
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen view on each start, including returns from other screens.
        sendViewScreenEvent(ViewScreens.FRIEND_DETAILS)
    }

}
