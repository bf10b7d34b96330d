/*
 * Renders one chat onboarding message in a lazy list and decides whether it plays the typing
 * animation. It looks up the item by index and compares it with the newest state message whose id
 * is under 50. It then records animated ids in the shared ChatOnBoardingViewModel.showedMessages,
 * so the same message is not animated again on later compositions. A 12 dp gap follows every
 * message except the last.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingViewModel
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message

internal class ChatOnBoardingItemContent(
    private val items: List<Message>,
    private val state: ChatOnBoardingContract.State,
    private val event: (ChatOnBoardingContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Example: with state message ids 10, 20 and 60, lastGood is 20, so only the item with id
        // 20 can count as last.
        val lastGood = state.messages.findLast { it.id < 50 }
        val isLast = lastGood?.id == item.id
        val shownMessageBefore = item.id in ChatOnBoardingViewModel.showedMessages
        // Messages with an id above 50 are always animated; others only when they are the latest one not yet shown
        val allowTyping = (!shownMessageBefore && isLast) || item.id > 50
        if (allowTyping) ChatOnBoardingViewModel.showedMessages.add(item.id)
        MessageView(item, allowTyping, event)
        // The last-index check uses state.messages, not items.
        if (index != state.messages.lastIndex) {
            Spacer(Modifier.height(12.dp))
        }
    }
}
