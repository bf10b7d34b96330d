/*
 * Builds the content for the status/points screen and exposes it through a state flow. The flow
 * starts empty and is filled once in init with two lists. One is the fixed list of ways to earn
 * points. The other is the status ladder from UserStatus.statuses, with each status formatted as a
 * bonus range and marked when the current user's bonuses reach it. setTab only reports a
 * screen-view event for the selected tab.
 */
package com.valbelia.stretchit.app.point_status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatus
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.text.NumberFormat

class PointStatusViewModel(
    private val stringExtractorUtil: StringExtractorUtil,
    private val appState: State,
) : ViewModel() {
    /**
     * Uses the default locale, so grouping separators in the ranges follow the device settings.
     */
    private val numberFormatter = NumberFormat.getNumberInstance()

    val state = MutableStateFlow(
        StatusPointsState(points = emptyList(), statuses = emptyList())
    )

    private val pointsList = listOf(
        StatusPointItem(
            title = stringExtractorUtil.getString(R.string.invite_a_friend),
            hint = stringExtractorUtil.getString(R.string.bonus),
            points = "200",
            isBlack = true,
        ),
        StatusPointItem(
            title = stringExtractorUtil.getString(R.string.share_vk),
            hint = stringExtractorUtil.getString(R.string.share_vk_bonus),
            points = "200",
            isBlack = true,
        ),
        StatusPointItem(
            title = stringExtractorUtil.getString(R.string.login_today),
            hint = stringExtractorUtil.getString(R.string.bonus_for_every_day),
            points = "1",
            isBlack = true,
        ),
        StatusPointItem(
            title = stringExtractorUtil.getString(R.string.check_spending),
            hint = stringExtractorUtil.getString(R.string.bonus_rub),
            points = "10",
            isBlack = true,
        ),
        StatusPointItem(
            title = stringExtractorUtil.getString(R.string.check_individual),
            hint = stringExtractorUtil.getString(R.string.check_individual_bonus),
            points = "10",
            isBlack = true,
        ),
    )

    init {
        viewModelScope.launch {
            state.emit(
                StatusPointsState(
                    points = pointsList,
                    statuses = getStatuses()
                )
            )
        }
    }

    private fun getStatuses() = UserStatus.statuses.map {
        // The top status, whose upper bound is Int.MAX_VALUE, uses the up_to_infinity string with
        // from+1. Other statuses show a closed range: for example, from 999 and to 4999 give 1,000
        // - 4,999 under an English locale.
        val to = if (it.to == Int.MAX_VALUE) {
            stringExtractorUtil.getString(R.string.up_to_infinity, numberFormatter.format(it.from+1))
        } else {
            "${numberFormatter.format(it.from+1)} - ${numberFormatter.format(it.to)}"
        }
        // appState.user must be non-null here, or the !! throws inside the init coroutine.
        StatusPointItem(
            title = stringExtractorUtil.getString(it.resTitle),
            hint = null,
            points = to,
            isBlack = isAchieved(appState.user!!, it),
        )
    }

    /**
     * Compares against from itself, not from+1, so a user with exactly from bonuses counts as
     * having the status. isBlack carries this flag to the UI.
     */
    private fun isAchieved(user: User, status: UserStatus): Boolean {
        return user.bonuses >= status.from
    }

    /**
     * Tab 0 logs the status screen, and any other index logs the points screen.
     */
    fun setTab(tab: Int) {
        sendViewScreenEvent(
            if (tab == 0) ViewScreens.STATISTICS_STATUS else ViewScreens.STATISTICS_POINTS
        )
    }
}
