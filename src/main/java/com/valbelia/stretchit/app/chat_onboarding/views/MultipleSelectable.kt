/*
 * Renders a multi-choice onboarding answer: a caption, one bordered option per entry of item.list,
 * and a Next button. The selection lives in local Compose state, starts from the focus already
 * stored for QuizeStore.program, and changes as options are tapped. It is converted with
 * pickMultiplyFocus only when Next sends the Answer event for item.id.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.help_me.dataset.getPickedFocus
import com.valbelia.stretchit.app.help_me.dataset.pickMultiplyFocus
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import androidx.compose.ui.res.stringResource

@Composable
fun MultipleSelectable(item: Message.SelectableVariants, event: (ChatOnBoardingContract.Event) -> Unit) {

    // Kept in remember so it survives recomposition. With no program stored it starts empty, so
    // Next stays disabled until the first tap.
    var picked by remember {
        mutableStateOf(QuizeStore.program?.let { getPickedFocus(it) } ?: setOf())
    }

    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp),
        horizontalAlignment = Alignment.End
    ) {
        Spacer(Modifier.height(12.dp))
        DefaultRegularText(
            text = stringResource(R.string.checked_items),
            color = grey81Color,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(8.dp))
        // Each option is a string resource id, used both as the shown text and as the value stored
        // in picked. A dark border marks options that are in picked.
        item.list.forEachIndexed { index, option ->
            DefaultRegularText(
                text = stringResource(option),
                modifier = Modifier
                    .border(
                        1.dp,
                        if (picked.contains(option)) mainTextColor
                        else grayD4Color,
                        RoundedCornerShape(2)
                    )
                    .clickable {
                        // A new copy is assigned instead of mutating in place, because only
                        // writing a new set to the state makes Compose redraw the borders and the
                        // button. Example: with picked {a}, tapping b gives {a, b}, and tapping a
                        // then gives {b}.
                        picked =
                            if (picked.contains(option)) {
                                picked.toMutableSet().apply { remove(option) }
                            } else {
                                picked.toMutableSet().apply { add(option) }
                            }
                    }
                    .padding(horizontal = 30.dp, vertical = 15.dp),
                fontSize = 14.sp
            )
            // Options are 8dp apart, and the last one gets 12dp before the button.
            if (index < item.list.lastIndex) {
                Spacer(Modifier.height(8.dp))
            } else {
                Spacer(Modifier.height(12.dp))
            }
        }
        // Enabled only while the message still accepts input and at least one option is picked.
        ChatActionButton(
            R.string.next,
            item.isEnabled && picked.isNotEmpty(),
            Modifier
                .width(114.dp)
                .testTag("next_multiple")
        ) {
            event(ChatOnBoardingContract.Event.Answer(item.id, pickMultiplyFocus(picked)))
        }
    }

}
