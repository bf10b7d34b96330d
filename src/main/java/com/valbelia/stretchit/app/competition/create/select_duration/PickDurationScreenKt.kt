/*
 * Shows a screen offering three competition durations, CompetitionDuration.Days7, Days14 and
 * Days30, plus a back button. The public wrapper sends a screen-view event and wraps the caller's
 * pickDuration callback so that each tap first sends a tap event and then forwards the choice. It
 * passes that wrapped callback and close to the private layout. Each option row adds its own top
 * spacing and reuses the quiz answer view.
 */
package com.valbelia.stretchit.app.competition.create.select_duration

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.create.CompetitionDuration
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.app.lobby.quize.ui.VariantView as QuizVariantView
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

@Composable
fun PickDurationScreenWrapper(pickDuration: (CompetitionDuration) -> Unit, close: () -> Unit) {
    sendViewScreenEvent(ViewScreens.CREATE_COMPETITION_DAYS)
    // remember with no keys builds this lambda once and keeps it across recompositions, holding
    // the pickDuration given on first composition.
    val selectDuration = remember {
        { it: CompetitionDuration ->
            sendTapButtonEvent(ViewScreens.CREATE_COMPETITION_DAYS, "${it.days}-days")
            // The tap event is sent before pickDuration; its label is the duration's days plus
            // "-days", so a days value of 14 gives "14-days".
            pickDuration(it)
        }
    }
    PickDurationScreen(back = close, selectDuration = selectDuration)
}

@Composable
private fun PickDurationScreen(
    back: () -> Unit = {},
    selectDuration: (CompetitionDuration) -> Unit = {},
) {
    // Box lets the back button, drawn after the column, sit over its top-left corner.
    Box(modifier = Modifier
        .fillMaxSize()) {

        Column(modifier = Modifier
            .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(modifier = Modifier.height(100.dp))

            DefaultBoldText(text = stringResource(R.string.competition_create_duration_title),
                fontSize = 24.sp, lineHeight = 24.sp)

            Spacer(modifier = Modifier.height(10.dp))

            // Each row ignores the Int its action receives and always passes its own fixed
            // duration.
            VariantView(R.string.competition_create_duration_variant_1) { selectDuration(CompetitionDuration.Days7) }
            VariantView(R.string.competition_create_duration_variant_2) { selectDuration(CompetitionDuration.Days14) }
            VariantView(R.string.competition_create_duration_variant_3) { selectDuration(CompetitionDuration.Days30) }
        }

        BackButton(modifier = Modifier.align(Alignment.TopStart), action = back)
    }
}

@Composable
private fun VariantView(@StringRes label: Int, action: (Int) -> Unit) {
    // The spacer comes before each row, so the first row sits 20dp below the title (10dp from the
    // column plus 10dp here) and later rows sit 10dp apart.
    Spacer(modifier = Modifier.height(10.dp))
    QuizVariantView(LabelVariant(label, action))
}
