/*
 * Draws the competition rules screen as a Compose column: a header with a back icon and a centred
 * title, then each localized rule beside a round bullet. RulesList takes only a back callback, so
 * the caller decides what back does; the preview passes an empty one.
 */
package com.valbelia.stretchit.app.competition.rules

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText

@Preview
@Composable
private fun Preview_RulesList() {
    // Empty callback, since the preview has nothing to close.
    RulesList {

    }
}

@Composable
fun RulesList(
    onBack: () -> Unit,
) {
    // List order is display order; each entry comes from string resources, so the text follows the
    // device locale, and adding a rule needs both a new resource and a new entry here.
    val rules = listOf(
        stringResource(id = R.string.competition_rule_1),
        stringResource(id = R.string.competition_rule_2),
        stringResource(id = R.string.competition_rule_3),
        stringResource(id = R.string.competition_rule_4),
        stringResource(id = R.string.competition_rule_5),
        stringResource(id = R.string.competition_rule_6),
        stringResource(id = R.string.competition_rule_7),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(13.dp))
        // The whole full-width header is the click target, not only the icon; the icon is pinned
        // to the start and the title centred within the same Box.
        Box(
            modifier = Modifier
                .clickable(onClick = onBack)
                .fillMaxWidth()
        ) {
            Icon(
                painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.back),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart)
            )
            DefaultBoldText(
                text = stringResource(id = R.string.rules),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(30.dp))
        // Each rule becomes a row of bullet column, 10 dp gap, then the rule text.
        rules.forEach {
            Row {
                Column {
                    // The 6 dp spacer pushes the dot down toward the first text line; the 7 dp
                    // Divider with a circular DarkColor background serves as the dot.
                    Spacer(modifier = Modifier.height(6.dp))
                    // Bullet dot
                    Divider(
                        modifier = Modifier
                            .size(7.dp)
                            .background(DarkColor, CircleShape),
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                DefaultRegularText(text = it, fontSize = 16.sp)
            }
            // This 22 dp gap follows every rule, including the last, so the list ends with
            // trailing space.
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}
