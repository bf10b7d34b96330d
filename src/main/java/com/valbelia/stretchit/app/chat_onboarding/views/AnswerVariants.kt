/*
 * Shows one chat message's answer choices as a column of bordered, tappable labels under a "select
 * one" hint. Each choice is a string resource id. A tap sends ChatOnBoardingContract.Event.Answer
 * with the message id and that resource id. Once item.selected is set, every choice stops being
 * clickable and only the chosen one gets the darker border.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun AnswerVariantsView(
    item: Message.AnswerVariants,
    event: (ChatOnBoardingContract.Event) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        DefaultRegularText(
            text = stringResource(id = R.string.chat_on_boarding_select_one),
            color = grey81Color,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each entry of item.list is a string resource id. If the same id appears twice, both rows
        // are highlighted when it is selected. An empty list leaves only the hint and spacers, and
        // the column still has its 100dp minimum height.
        for (i in item.list.indices) {
            // Modifier order matters here: border and clickable come before padding, so both the
            // outline and the tap area include the 30dp by 15dp inner padding.
            DefaultRegularText(
                text = stringResource(id = item.list[i]),
                modifier = Modifier
                    .border(
                        1.dp,
                        if (item.selected == null || item.list[i] != item.selected) grayD4Color else mainTextColor,
                        RoundedCornerShape(2.dp)
                    )
                    .clickable(item.selected == null) {
                        event(
                            ChatOnBoardingContract.Event.Answer(
                                item.id,
                                item.list[i]
                            )
                        )
                    }
                    .padding(horizontal = 30.dp, vertical = 15.dp),
                fontSize = 14.sp
            )
            // The gap is 8dp between choices and 12dp after the last one. For a three-item list,
            // indices 0 and 1 get 8dp and index 2 gets 12dp.
            Spacer(modifier = Modifier.height(if (i < item.list.lastIndex) 8.dp else 12.dp))
        }
    }
}
