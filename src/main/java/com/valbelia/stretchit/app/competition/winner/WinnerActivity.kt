/*
 * Shows the result of a finished competition. The activity reads a RecentWinnersItem from its
 * launching intent, logs a screen view, and composes WinnerScreen with three callbacks. Each
 * callback logs a tap and finishes the activity, and the new-competition callback first launches
 * CreateCompetitionActivity. WinnerScreen renders the item in a scrollable column, and Loader
 * plays a confetti animation on top of it. The item is read with a non-null assertion, so launches
 * should go through start or supply the same "item" extra.
 */
package com.valbelia.stretchit.app.competition.winner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

class WinnerActivity : ComponentActivity() {
    /**
     * This is resolved on first access inside setContent, after the intent is set. On API 33 and
     * above the typed lookup is used. A missing extra makes the !! throw NullPointerException and
     * crash onCreate.
     */
    private val item by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("item", RecentWinnersItem::class.java)!!
        } else {
            // On older versions the untyped lookup plus as? turns an extra of another type into
            // null, which the !! then reports the same way as a missing extra.
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Parcelable>("item") as? RecentWinnersItem)!!
        }
    }

    companion object {
        /**
         * Stores the item under the "item" key that the lazy property reads back, so both keys
         * must stay identical.
         */
        fun start(context: Context, item: RecentWinnersItem) {
            context.startActivity(Intent(context, WinnerActivity::class.java).apply {
                putExtra("item", item)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is not checked, so the view event is logged again whenever the
        // activity is recreated.
        sendViewScreenEvent(ViewScreens.COMPETITION_RESULT)
        setContent {
            // initCompetition starts CreateCompetitionActivity before finish(), so pressing back
            // there does not return to this screen. skip and close log the same "later" label.
            WinnerScreen(item = item, initCompetition = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "start-competition")
                CreateCompetitionActivity.start(this, false)
                finish()
            }, skip = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            }, close = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            })
        }
    }
}

/**
 * Plays the confetti.json Lottie asset with no modifier. It sizes itself to the composition and
 * sits at the top start of the root Box.
 */
@Composable
fun Loader() {
    // The asset loads asynchronously. Until it is ready the composition is null and nothing is
    // drawn.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("confetti.json"))
    // With default arguments, the progress runs once from start to end and then holds on the last
    // frame.
    val progress by animateLottieCompositionAsState(composition)
    // Progress is read inside the lambda rather than at composition time, so each frame sees the
    // current value.
    LottieAnimation(composition, { progress })
}

@Preview
@Composable
private fun Preview_WinnerActivity() {
    // Uses the stub item and no-op callbacks, so the preview needs no intent or activity.
    WinnerScreen(RecentWinnersItem.createStub(), {}, {}, {})
}

/**
 * Holds no state except the scroll position. Every action goes back to the caller through the
 * three callbacks.
 */
@Composable
private fun WinnerScreen(
    item: RecentWinnersItem,
    initCompetition: () -> Unit,
    skip: () -> Unit,
    close: () -> Unit,
) {
    // sidePadding is also reused as the trophy icon size and the bottom spacing. Changing it
    // resizes those too.
    val sidePadding = 24.dp
    val sectionSpacing = 40.dp
    val textSpacing = 10.dp
    val buttonHeight = 52.dp
    // Root box
    Box {
        // Scrollable content column
        Column(
            Modifier
                .background(whiteColor)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top row with the close icon aligned to the end
            Row(Modifier.fillMaxWidth().padding(horizontal = sidePadding)) {
                // The 1f share is taken before the icon, which pushes the close icon to the end of
                // the row.
                Spacer(Modifier.weight(1f))
                // The icon uses R.string.close as its accessibility description and calls close
                // when tapped.
                Icon(
                    painterResource(R.drawable.ic_close),
                    stringResource(R.string.close),
                    Modifier.clickable(onClick = close)
                )
            }

            Spacer(Modifier.height(12.dp))
            // The null content description marks the cup as decorative for accessibility services.
            Image(painterResource(R.drawable.winner_cup), null)
            Spacer(Modifier.height(20.dp))

            // Only the title is centered. The headings and description below use the text
            // composables' default alignment.
            DefaultBoldText(
                item.title, Modifier.fillMaxWidth().padding(horizontal = sidePadding),
                fontSize = 24.sp, textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(sectionSpacing))
            // Heading for the description block. The next heading introduces the member list.
            DefaultBoldText(
                stringResource(R.string.winner_title), Modifier.fillMaxWidth().padding(horizontal = sidePadding),
                fontSize = 18.sp
            )
            Spacer(Modifier.height(textSpacing))
            DefaultRegularText(
                item.description, Modifier.fillMaxWidth().padding(horizontal = sidePadding),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(sectionSpacing))
            DefaultBoldText(
                stringResource(R.string.winner_subtitle), Modifier.fillMaxWidth().padding(horizontal = sidePadding),
                fontSize = 18.sp
            )
            Spacer(Modifier.height(textSpacing))

            // One entry per winner: nickname followed by a trophy per cup. An empty members list
            // emits no entries.
            for (friend in item.members) {
                // Entries are start-aligned even though the outer column centers its children.
                Column(Modifier.fillMaxWidth().padding(horizontal = sidePadding), horizontalAlignment = Alignment.Start) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        DefaultRegularText(friend.user.nickname)
                        Spacer(Modifier.width(7.dp))
                        // A count of zero or less draws no trophy, and the row shows only the
                        // nickname. Each trophy is followed by a 5dp spacer.
                        repeat(friend.cups) {
                            // For example, cups = 3 gives the nickname, a 7dp gap, then three 24dp
                            // trophies each followed by 5dp, so the row is the nickname's width
                            // plus 7 + 3 × (24 + 5) = 94dp.
                            Icon(painterResource(R.drawable.ic_trophy), null, Modifier.size(sidePadding))
                            Spacer(Modifier.width(5.dp))
                        }
                    }
                    // The last entry also gets this 15dp, which adds to the 50dp gap before the
                    // button.
                    Spacer(Modifier.height(15.dp))
                }
            }

            Spacer(Modifier.height(50.dp))
            // Uses mainTextColor as the background so the white label from lambda_1 stands out.
            Button(
                onClick = initCompetition,
                modifier = Modifier.fillMaxWidth().padding(horizontal = sidePadding).height(buttonHeight),
                colors = ButtonDefaults.buttonColors(backgroundColor = mainTextColor),
                content = ComposableSingletons.lambda_1
            )
            // The padding comes before height, so the button itself is 52dp tall and the 24dp
            // bottom padding sits outside it, for a 76dp slot.
            DefaultTextButton(
                onClick = skip,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = sidePadding, end = sidePadding, bottom = sidePadding)
                    .height(buttonHeight),
                content = ComposableSingletons.lambda_2
            )
            // The final spacer is sidePadding tall, so the content ends 24dp below the skip button.
            Spacer(Modifier.height(sidePadding))
        }
        // Confetti overlay drawn above the content: Loader is a sibling of the column inside the
        // root box.
        Loader()
    }
}
