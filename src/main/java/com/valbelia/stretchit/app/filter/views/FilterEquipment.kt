/*
 * Renders the equipment part of a filter screen: a subtitle, the available equipment names as
 * toggles in rows of three, and a grey info note below them. Each EquipItem checks
 * config.selectedEquips for its own name and sends ChangeEquip with that name when clicked.
 * Applying the toggle is left to the caller. Selection is matched by string equality, so names in
 * availableEquips and selectedEquips must match exactly.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.lessons.views.VariantView
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

@Composable
private fun EquipItem(
    config: FilterConfig,
    item: String,
    modifier: Modifier,
    change: (FilterChangeAction) -> Unit
) {
    val isEquipSelected = config.selectedEquips.contains(item)
    // The key includes item as well as change because the same slot can show a different name
    // after availableEquips changes. Without item in the key, the remembered lambda would keep
    // sending the old name.
    val onEquipListener = remember(change, item) {
        {
            change(FilterChangeAction.ChangeEquip(item))
        }
    }
    VariantView(
        modifier = modifier,
        selected = isEquipSelected,
        onClick = onEquipListener
    ) {
        FilterLabelView(item = item, isSelected = isEquipSelected)
    }
}


@Composable
fun FilterEquipment(
    config: FilterConfig,
    modifier: Modifier,
    change: (FilterChangeAction) -> Unit
) {
    SubtitleView(R.string.equipment)
    Spacer(modifier = Modifier.height(16.dp))
    // Three items per row; empty slots are filled with weighted spacers.
    config.availableEquips.chunked(3).forEach { equip ->
        val firstEquip = equip.first()
        // chunked never returns an empty chunk, so first() above cannot throw, and an empty
        // availableEquips draws no rows at all. With five names the chunks hold three and two, so
        // the second row gets a weighted Spacer in its third slot.
        Row(modifier = Modifier.fillMaxWidth()) {
            EquipItem(
                config = config,
                item = firstEquip,
                modifier = modifier,
                change = change
            )
            // This 8dp gap stays even when the second slot is empty, so the spacing between slots
            // matches that of a full row.
            Spacer(modifier = Modifier.width(8.dp))
            val secondEquip = equip.getOrNull(1)
            if (secondEquip != null) {
                EquipItem(
                    config = config,
                    item = secondEquip,
                    modifier = modifier,
                    change = change
                )
            } else Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(8.dp))
            val thirdEquip = equip.getOrNull(2)
            if (thirdEquip != null) {
                EquipItem(
                    config = config,
                    item = thirdEquip,
                    modifier = modifier,
                    change = change
                )
            } else Spacer(modifier = Modifier.weight(1f))
        }
        // This vertical gap follows every row, the last one included, so it also separates the
        // grid from the info text.
        Spacer(modifier = Modifier.height(8.dp))
    }
    DefaultRegularText(
        text = stringResource(id = R.string.filter_equipment_info),
        color = grey81Color,
        fontSize = 14.sp,
        letterSpacing = 0.28.sp,
        lineHeight = 19.6.sp
    )
}
