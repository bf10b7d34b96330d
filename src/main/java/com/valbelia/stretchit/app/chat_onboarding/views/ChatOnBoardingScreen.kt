/*
 * Renders a chat-style onboarding screen: the state's messages appear newest at the bottom in a
 * reversed LazyColumn, and each row is drawn by ChatOnBoardingItemContent. A back button sits at
 * the top of the scrolling list, and a close button is overlaid at the bottom. User actions reach
 * the caller through the event callback: tapping empty space sends DebugSkipScreen, back sends
 * Back, and close records a tap event and then sends SkipSubscription. A LaunchedEffect keyed on
 * the whole state scrolls back to the newest message after every state change.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.getAllMessagesList
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.delay

@Composable
fun ChatOnBoardingScreen(
    state: ChatOnBoardingContract.State,
    event: (ChatOnBoardingContract.Event) -> Unit
) {
    val scrollState = rememberLazyListState()
    // Drives the close button's AnimatedVisibility. It starts false, so the button stays hidden
    // until the target becomes true, and then the enter animation plays.
    val isFreeTrialButtonVisible = remember { MutableTransitionState(false) }
    // Paired with indication = null on the Box below, so the whole-screen tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Scroll back to the newest message whenever the state changes
    LaunchedEffect(key1 = state) {
        // Any state change restarts this effect and cancels a pending delay. With reverseLayout,
        // index 0 is the bottom item, which is the newest message.
        delay(100)
        scrollState.scrollToItem(0)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { event(ChatOnBoardingContract.Event.DebugSkipScreen) }
    ) {
        // Bottom padding is 12dp only when the list cannot scroll forward, and 0dp otherwise.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = if (scrollState.canScrollForward) 0.dp else 12.dp),
            state = scrollState,
            reverseLayout = true,
        ) {
            // Reversing puts the newest message at index 0, so with reverseLayout it is drawn at
            // the bottom. For example, messages [A, B, C] become [C, B, A], and C appears lowest.
            val reversedMessageList = state.messages.reversed()
            // The key combines position and id, so two messages with the same id still get
            // distinct keys. Appending a message shifts the index part of every existing key by
            // one.
            itemsIndexed(
                items = reversedMessageList,
                key = { index, message -> "$index:${message.id}" }
            ) { index, _ ->
                // Each row is drawn by ChatOnBoardingItemContent (message view, typing, spacing).
                ChatOnBoardingItemContent(reversedMessageList, state, event)(this, index)
            }
            // This item comes after all messages, so with reverseLayout the back button sits above
            // the oldest message and scrolls with the list.
            item {
                Column {
                    IconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = { event(ChatOnBoardingContract.Event.Back) }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // Overlays the bottom center of the screen. The button fades in while sliding up from 40
        // pixels below its final position.
        AnimatedVisibility(
            visibleState = isFreeTrialButtonVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn() + slideInVertically(initialOffsetY = { 40 })
        ) {
            Box(modifier = Modifier.size(54.dp)) {
                // The tap event is sent before SkipSubscription, so it is recorded even if the
                // caller navigates away.
                IconButton(
                    modifier = Modifier.align(Alignment.Center),
                    onClick = {
                        sendTapButtonEvent(
                            "start-free-trial",
                            "close"
                        )
                        event(ChatOnBoardingContract.Event.SkipSubscription)
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Previews the screen with the first five messages from getAllMessagesList and an event callback
 * that ignores every event.
 */
@Preview
@Composable
fun Preview_ChatOnBoardingScreen_1() {
    ChatOnBoardingScreen(
        state = ChatOnBoardingContract.State(getAllMessagesList().take(5), false),
        event = { }
    )
}
