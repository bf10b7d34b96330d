/*
 * Shows the step where the user picks a count of days. It passes the shared list from
 * getDaysCountValues, together with the caller's selected value, loading flag and callbacks,
 * straight to PickSeekValueTemplate. It keeps no state of its own, so the caller must feed each
 * onValueChanged result back in as value for the selection to move.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.PickSeekValueTemplate
import com.valbelia.stretchit.app.help_me.views.SeekValue

@Composable
fun PickDaysCountScreen(
    isLoading: Boolean,
    value: SeekValue,
    onValueChanged: (SeekValue) -> Unit,
    back: () -> Unit,
    close: () -> Unit,
    next: () -> Unit
){


    // getDaysCountValues returns the same top-level list on every call, so each recomposition
    // hands the template the same items.
    val values = getDaysCountValues()
    PickSeekValueTemplate(
        isLoading = isLoading,
        titleRes = R.string.help_me_pick_days_count,
        selectedValue = value,
        items = values,
        onValueChanged = onValueChanged,
        back = back,
        close = close,
        next = next
    )



}


@Preview(device = Devices.PIXEL_4A, showSystemUi = true)
@Composable
private fun Preview_PickDaysCountScreen() {

    val values = getDaysCountValues()

    // Index 4 is the entry with value 35, the same start the view model uses.
    PickDaysCountScreen(
        isLoading = false,
        value = values[4],
        onValueChanged = {},
        back = {},
        close = {},
        next = {},
    )


}
