/*
 * Shows the after-class results screen: a title, the finished lesson's name and slogan with a
 * toggle to save it as a favorite, three rows of figures taken from the recorded event, and a
 * bottom button that navigates onward. ClassResultScreenWrapper gets a ClassResultViewModel from
 * Koin, seeded with the lesson and event, and collects its state. It passes that state and the
 * view model's event handler to the stateless ClassResultScreen. Taps travel back up as events,
 * and each new state decides what is drawn. The preview draws the stateless screen from stub data
 * with no navigator.
 */
package com.valbelia.stretchit.app.after_class.results

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.AfterClassScreens
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds no state of its own: everything shown comes from state, and user actions leave only
 * through event or navigator. navigator is nullable so the preview can run; with null, the bottom
 * button does nothing.
 */
@Composable
fun ClassResultScreen(
    state: ClassResultContract.State,
    event: (ClassResultContract.Event) -> Unit,
    navigator: NavController? = null,
    destination: AfterClassScreens
) {
    Column(
        Modifier
            .background(whiteColor)
            .fillMaxSize()) {
        Spacer(modifier = Modifier.height(74.dp))
        DefaultBoldText(
            stringResource(R.string.app_after_class_title),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        // weight(1f) makes this scrolling column fill the space between the title and the
        // ActionButton, which keeps the button pinned to the bottom however many rows sit above
        // it.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            Row(
                modifier = Modifier
                    .background(Color(0xFFF9F9F9))
                    .height(85.dp)
                    .padding(start = 24.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    DefaultBoldText(state.lesson.name, fontSize = 18.sp)
                    Spacer(modifier = Modifier.height(2.dp))
                    DefaultRegularText(state.lesson.slogan, color = Grey81Color, fontSize = 16.sp)
                }
                Spacer(modifier = Modifier.weight(1f))
                // The whole icon-plus-label column is the tap target. The screen never flips
                // isFavorite itself; the icon changes only when a new state arrives with the flag
                // changed.
                Column(
                    Modifier.clickable { event(ClassResultContract.Event.ChangeLike) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The one isFavorite flag picks the filled or stroked drawable and the tint
                    // here, and the label color below, so all three always change together.
                    Icon(
                        painter = painterResource(id = if (state.lesson.isFavorite) R.drawable.ic_favorite_fill_retina else R.drawable.ic_favorite_stroke_retina),
                        contentDescription = null,
                        tint = if (state.lesson.isFavorite) DarkColor else Grey81Color
                    )
                    DefaultRegularText(
                        stringResource(R.string.app_save),
                        color = if (state.lesson.isFavorite) DarkColor else Grey81Color,
                        fontSize = 14.sp
                    )
                }
            }
            Row(
                modifier = Modifier.height(60.dp).padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_exercises), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                DefaultRegularText(stringResource(R.string.app_after_class_exercises).capitalize, fontSize = 16.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Both state.event and totalProgramMinutes may be null. Either null ends the
                // safe-call chain in null, and orEmpty turns that into empty text rather than the
                // word null. For example, 25 minutes shows "25".
                DefaultRegularText(
                    state.event
                        ?.totalProgramMinutes?.toString().orEmpty(),
                    color = Grey81Color,
                    fontSize = 14.sp
                )
            }
            Divider(Modifier.padding(horizontal = 20.dp).background(GrayD4Color))
            Row(
                modifier = Modifier.height(60.dp).padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_calories), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                DefaultRegularText(stringResource(R.string.app_after_class_burnt_calories).capitalize, fontSize = 16.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Calories sit one level deeper, in the event nested inside the MakesEvent, so a
                // null at either level leaves the value blank.
                DefaultRegularText(
                    state.event
                        ?.event?.calories?.toString().orEmpty(),
                    color = Grey81Color,
                    fontSize = 14.sp
                )
            }
            Divider(Modifier.padding(horizontal = 20.dp).background(GrayD4Color))
            Row(
                modifier = Modifier.height(60.dp).padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_bonus), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                DefaultRegularText(stringResource(R.string.app_after_class_bonus).capitalize, fontSize = 16.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Bonus follows the same null rule as calories: a missing outer or inner event
                // shows an empty string.
                DefaultRegularText(
                    state.event
                        ?.event?.bonus?.toString().orEmpty(),
                    color = Grey81Color,
                    fontSize = 14.sp
                )
            }
            Divider(Modifier.padding(horizontal = 20.dp).background(GrayD4Color))
            Spacer(modifier = Modifier.weight(1f))
        }
        // The enabled flag is always true, so the button can be tapped even when the figures above
        // are blank.
        ActionButton(
            R.string.app_after_class_upload_btn,
            true,
            Modifier.padding(start = 24.dp, end = 24.dp, bottom = 48.dp)
        ) {
            // Navigates by the enum constant's name, so the nav graph must register a route with
            // exactly that string.
            navigator?.navigate(destination.name)
        }
    }
}

@Composable
fun ClassResultScreenWrapper(
    lesson: Lesson,
    event: MakesEvent?,
    navigator: NavController,
    destination: AfterClassScreens
) {
    // parametersOf passes lesson then event, and the Koin definition for ClassResultViewModel must
    // read them in that order. The parameters are used only when the view model is first created
    // for this owner, so a later recomposition with other arguments reuses the existing instance.
    val viewModel: ClassResultViewModel = koinViewModel { parametersOf(lesson, event) }
    val state by viewModel.state.collectAsState()
    // Passing viewModel::event as the callback means each Event sent by the screen, such as
    // ChangeLike, goes straight to the view model.
    ClassResultScreen(state, viewModel::event, navigator, destination)
}

@Preview
@Composable
private fun Preview_ClassResultScreen() {
    // Builds the State directly from stubs, so the screen can be previewed without Koin or a
    // NavController.
    ClassResultScreen(
        ClassResultContract.State(
            Lesson.getStub(),
            MakesEvent.getStub()
        ), {}, destination = AfterClassScreens.Result
    )
}
