/*
 * Shows a chat onboarding question as a scroll wheel of options with a confirm button below it.
 * DrumPickerView seeds the selection from the message. It checks the view model's stored answers
 * to decide whether the question is still open, and passes both to DatePickerContainer. The
 * container keeps its own selection state and formats each wheel entry through string resources.
 * When the button is pressed, it reports the chosen index, which DrumPickerView wraps into an
 * Answer event. Once an answer exists for the message id, the wheel swallows touches and the
 * button is disabled.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.chargemap.compose.numberpicker.NumberPicker

import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingViewModel
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.help_me.pick_days_count.getDaysCountValues
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun DrumPickerView(item: Message.DrumPicker, event: (ChatOnBoardingContract.Event) -> Unit) {
    // remember keeps the message's initial selection across recompositions. It only serves as the
    // container's starting value, because the container holds a separate copy that the wheel
    // updates.
    val selectedItem = remember {
        mutableStateOf(item.selected)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DefaultRegularText(
            stringResource(2131951849),
            color = grey81Color,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(12.dp))
        Box(modifier = Modifier.fillMaxSize()) {
            val id = item.id
            val list = item.list
            // The picker stays editable only until this question has been answered
            val enabled = ChatOnBoardingViewModel.answers.get(item.id) == null
            // The callback receives the position of the picked entry in list, and that position
            // becomes the Answer payload together with the message id.
            DatePickerContainer(
                id = id, list = list, enabled = enabled, tag = selectedItem.value
            ) {
                event.invoke(ChatOnBoardingContract.Event.Answer(item.id, it))
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BoxScope.DatePickerContainer(
    id: Int,
    list: List<String>,
    enabled: Boolean,
    tag: String,
    onSelect: (Int) -> Unit,
) {
    // This is seeded once from tag. Because remember has no key here, a later change of tag does
    // not move the wheel.
    val selectedItem = remember {
        mutableStateOf(tag)
    }
    Column(
        modifier = Modifier.fillMaxSize().align(Alignment.Center),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(20.dp))
        Row {
            Spacer(Modifier.weight(1f))
            Box {
                Text(
                    "September",
                    Modifier.padding(horizontal = 20.dp),
                    color = whiteColor,
                    fontSize = 20.sp,
                    fontFamily = proximanovaFont,
                )
                val context = LocalContext.current
                // Each entry is split on spaces. A two-part entry such as "7 days" gives count "7"
                // and uses the first resource. A one-part entry uses the second resource when it
                // is exactly "1" and the third otherwise. The wheel position comes from indexOf on
                // the current selection, and range spans every list index.
                NumberPicker(
                    // Touches are swallowed once the picker is disabled
                    modifier = Modifier.align(Alignment.Center).pointerInteropFilter { !enabled },
                    label = { index ->
                        val data = list.get(index).split(" ")
                        val count = data[0]
                        if (data.size == 2) {
                            context.getString(2131951803, count)
                        } else {
                            if (count == "1") {
                                context.getString(2131951805, count)
                            } else {
                                context.getString(2131951804, count)
                            }
                        }
                    },
                    value = list.indexOf(selectedItem.value),
                    onValueChange = {
                        if (enabled) {
                            // Even if a scroll event gets through, the selection changes only
                            // while the question is still open.
                            selectedItem.value = list[it]
                        }
                    },
                    dividersColor = whiteColor,
                    range = 0..list.size.dec(),
                    textStyle = TextStyle(
                        color = mainTextColor,
                        fontSize = 20.sp,
                        fontFamily = proximanovaFont,
                    ),
                )
            }
            Spacer(Modifier.weight(1f))
        }
        Spacer(Modifier.height(24.dp))
        // The test tag is "next" followed by the message id, for example next7 for id 7. A click
        // reports the wheel's current entry as its index in list.
        ActionButton(enabled = enabled, tag = "next$id") {
            onSelect.invoke(list.indexOf(selectedItem.value))
        }
    }
}

/**
 * Draws a flat button with no label: zero elevation, main text colour while enabled and grey once
 * disabled.
 */
@Composable
private fun ActionButton(enabled: Boolean, tag: String, onClick: () -> Unit) {
    val elevation = ButtonDefaults.elevation(0.dp)
    val color = ButtonDefaults.buttonColors(
        backgroundColor = mainTextColor,
        disabledBackgroundColor = grey81Color,
    )
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(44.dp).testTag(tag).widthIn(min = 116.dp),
        enabled = enabled,
        elevation = elevation,
        shape = RoundedCornerShape(2),
        colors = color,
        content = {}
    )
}

@Composable
@Preview
private fun Preview_DatePickerView() {
    var daysCount = 3

    // The sample options are every value from getDaysCountValues formatted as "<value> days", so
    // each one takes the two-part label branch.
    val date = Message.DrumPicker(
        getDaysCountValues().map {
            "${it.value} days"
        },
        true,
        "7 days",
        daysCount,
    )
    DrumPickerView(date) { }
}
