/*
 * Shows the end-of-challenge screen: a congratulation animation, a title and a description that
 * includes the program name, an optional bonus row, then time, calories and points rows, with a
 * main action button and a skip button pinned below. ProgramCompletedScreenWrapper gets
 * ProgramCompletedViewModel from Koin using the event and the fullyDone flag, reads the figures
 * from it, and hands them to the stateless ProgramCompletedScreen together with two click
 * handlers. Each handler first writes the shared hostBackStack value. It then either starts the
 * review flow, when the model asks for the rate dialog, or finishes the activity at once. ItemView
 * draws each label and value row, and Loader plays the Lottie animation.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.review.requestReviewFlow
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.SkipButton
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ProgramCompletedScreenWrapper(
    activity: FragmentActivity,
    event: MakesEvent,
    fullyDone: Boolean,
) {
    val model: ProgramCompletedViewModel = koinViewModel() {
        // Koin parameters are positional, so the view model's factory must take event first and
        // fullyDone second.
        parametersOf(
            event,
            fullyDone,
        )
    }
    val context = LocalContext.current

    // Keyed on activity, so the same bound finish reference is reused across recompositions until
    // the activity instance changes.
    val finish = remember(activity) { activity::finish }

    // Continue sets HelpMe before leaving, so whatever reads hostBackStack once this activity
    // closes sees that destination. When the rate dialog is due, finishing is left to the review
    // flow callbacks. showContactUs opens ContactUsActivity and then finishes, and onDone just
    // finishes.
    val onContinue = remember {
        {
            hostBackStack.value = HostBackStack.HelpMe
            if (model.isNeedShowRateDialog()) {
                activity.requestReviewFlow(
                    showContactUs = {
                        context.startActivity(
                            Intent(
                                context,
                                ContactUsActivity::class.java
                            )
                        )
                        finish()
                    },
                    onDone = {
                        finish()
                    }
                )
            } else {
                finish()
            }
            // The explicit Unit fixes the lambda's type as () -> Unit whatever requestReviewFlow
            // returns, matching the onActionClick parameter.
            Unit
        }
    }

    // Skip follows the same path as continue, except that it sets the back stack to Host instead
    // of HelpMe.
    val onSkip = remember {
        {
            hostBackStack.value = HostBackStack.Host
            if (model.isNeedShowRateDialog()) {
                activity.requestReviewFlow(
                    showContactUs = {
                        context.startActivity(
                            Intent(
                                context,
                                ContactUsActivity::class.java
                            )
                        )
                        finish()
                    },
                    onDone = {
                        finish()
                    }
                )
            } else {
                finish()
            }
            Unit
        }
    }

    // A null program name becomes an empty string, so the description is formatted with "" rather
    // than the text "null".
    ProgramCompletedScreen(
        bonus = event.challengeFullyDoneBonus,
        minutes = model.minutes(),
        points = model.points(),
        calories = model.calories(),
        programName = model.getProgramName(event.event.id) ?: "",
        onActionClick = onContinue,
        onSkipClick = onSkip,
    )
}

/**
 * Holds no state of its own apart from scroll position and animation progress. Every figure and
 * both callbacks come from the caller, which is why the preview can drive it with fixed numbers.
 */
@Composable
private fun ProgramCompletedScreen(
    bonus: Int?,
    minutes: Int,
    points: Int,
    calories: Int,
    programName: String,
    onActionClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Loader()
        // weight(1f) gives this scrolling column all the height left after the animation and
        // buttons. The buttons therefore stay at the bottom while long content scrolls.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DefaultBoldText(
                stringResource(R.string.challenge_complete__title),
                fontSize = 28.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            DefaultRegularText(
                stringResource(R.string.challenge_complete__desc, programName),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // A null bonus is treated as 0, so both null and non-positive values hide the row. For
            // example, bonus 200 shows a cup row with "200", while null becomes 0 and shows
            // nothing.
            if ((bonus ?: 0) > 0) {
                Spacer(modifier = Modifier.height(5.dp))
                ItemView(
                    R.drawable.ic_cup,
                    LocalContext.current.getString(R.string.challenge_complete__clearable_bonus),
                    (bonus ?: 0).toString()
                )
            }

            Spacer(modifier = Modifier.height(40.dp))
            DefaultBoldText(
                stringResource(R.string.challenge_complete__earned),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                fontSize = 18.sp
            )

            ItemView(
                R.drawable.ic_time_circle,
                stringResource(R.string.general__item__time),
                minutes.toString()
            )

            ItemView(
                R.drawable.ic_calories,
                stringResource(R.string.general__item__calories),
                calories.toString()
            )
            ItemView(
                R.drawable.ic_cup,
                stringResource(R.string.general__item__points),
                points.toString()
            )

            Spacer(modifier = Modifier.height(16.dp))

            Spacer(modifier = Modifier.weight(1f))
        }

        // The action button sits outside the scrolling column, so it stays visible however long
        // the content above it is.
        ActionButton(
            label = R.string.challenge_complete__more_goals_btn,
            true,
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = onActionClick
        )

        Spacer(modifier = Modifier.height(4.dp))

        SkipButton(
            label = R.string.challenge_complete__skip_btn,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            onClick = onSkipClick
        )
    }
}

/**
 * Sample values let the layout be viewed with the bonus row shown, since 200 is above zero.
 */
@Composable
private fun Preview_ProgramCompletedScreen() {
    ProgramCompletedScreen(
        bonus = 200,
        minutes = 4,
        points = 5,
        calories = 3,
        programName = "Full Body Program",
        onActionClick = {},
        onSkipClick = {}
    )
}


/**
 * Draws one row: the icon, the title passed through the capitalize extension, and the value pushed
 * to the far right. A divider goes under the row.
 */
@Composable
private fun ItemView(
    @DrawableRes icon: Int,
    title: String,
    value: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        // The vertical padding spaces consecutive rows 35dp apart, and the 24dp horizontal inset
        // lines up with the title and buttons.
        Row(
            modifier = Modifier.padding(top = 20.dp, bottom = 15.dp).padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title.capitalize,
                color = mainTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont
            )
            // This weighted spacer takes the remaining row width, which pushes the value text to
            // the end edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = value,
                color = grey81Color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont
            )

        }
        // The divider is inset 20dp, slightly wider than the 24dp row content above it.
        Divider(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(grayD4Color),
        )
    }
}


/**
 * Plays the congrats_woman raw Lottie file at a fixed 216 by 212 dp size. With default arguments,
 * animateLottieCompositionAsState runs the animation once from start to end after the composition
 * loads.
 */
@Composable
private fun Loader() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.congrats_woman))
    val progress by animateLottieCompositionAsState(composition = composition)
    // progress is passed as a lambda, so the animation reads the current frame value each time it
    // draws instead of taking a fixed value.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(216.dp, 212.dp)
    )
}
