/*
 * Defines the seven weekly class counts a user can pick, and a screen that passes them to the
 * shared seek-value template along with the current choice and navigation callbacks. The screen
 * keeps no state of its own. It shows whatever selectedValue the caller passes in and reports each
 * change through onValueChanged.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.PickSeekValueTemplate
import com.valbelia.stretchit.app.help_me.views.SeekValue

/**
 * Holds values 1 to 7 in order, so index 4 is value 5. The first entry uses the plain background,
 * the last its own background, and the rest the yellow one.
 */
val DaysPerWeekCountValues = listOf(
    SeekValue(1, R.string.onboarding_count_1, R.string.onboarding_subcount_1, R.drawable.white_shadow_bg_r12),
    SeekValue(2, R.string.onboarding_count_2, R.string.onboarding_subcount_2, R.drawable.white_shadow_bg_r12_yellow),
    SeekValue(3, R.string.onboarding_count_3, R.string.onboarding_subcount_3, R.drawable.white_shadow_bg_r12_yellow),
    SeekValue(4, R.string.onboarding_count_4, R.string.onboarding_subcount_4, R.drawable.white_shadow_bg_r12_yellow),
    SeekValue(5, R.string.onboarding_count_5, R.string.onboarding_subcount_5, R.drawable.white_shadow_bg_r12_yellow),
    SeekValue(6, R.string.onboarding_count_6, R.string.onboarding_subcount_6, R.drawable.white_shadow_bg_r12_yellow),
    SeekValue(7, R.string.onboarding_count_7, R.string.onboarding_subcount_7, R.drawable.white_shadow_bg_r12_last),
)

@Composable
fun PickDaysPerWeekScreen(
    enabled: Boolean,
    selectedValue: SeekValue,
    onValueChanged: (SeekValue) -> Unit,
    back: () -> Unit,
    close: () -> Unit,
    next: () -> Unit,
) {
    // Loading is the inverse of enabled, so enabled = false puts the template in its loading
    // state.
    PickSeekValueTemplate(
        isLoading = !enabled,
        titleRes = R.string.onboarding_task_main_intensity,
        selectedValue = selectedValue,
        items = DaysPerWeekCountValues,
        onValueChanged = onValueChanged,
        back = back,
        close = close,
        next = next,
    )
}

@Preview
@Composable
private fun Preview_PickDaysPerWeekScreen() {
    // Renders the disabled (loading) state with value 5 selected.
    PickDaysPerWeekScreen(
        enabled = false,
        selectedValue = DaysPerWeekCountValues[4],
        onValueChanged = {},
        back = {},
        close = {},
        next = {},
    )
}
