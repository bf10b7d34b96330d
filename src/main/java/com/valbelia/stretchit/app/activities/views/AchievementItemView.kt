/*
 * Renders one achievement as a fixed-height list item with two rows: an icon and the title on top,
 * then the achievement date with an optional button on the right. The date text comes from a
 * shared formatter built with Constants.LOCALE. The button only forwards taps to the caller's
 * action lambda. The preview at the bottom feeds the view a fake achievement.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Kept at file level so every item reuses one formatter. The pattern gives the abbreviated month,
 * the day without zero padding and the four-digit year, in Constants.LOCALE.
 */
private val dateFormatter = SimpleDateFormat("MMM d, yyyy", Constants.LOCALE)

@Composable
fun AchievementItemView(achievement: Achievement, action: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(51.dp)
            .padding(horizontal = 24.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Type id 12 selects the muscle illustration, and every other type id falls back to
            // the approve avatar.
            val image = if (achievement.type.id == 12) R.drawable.il_achivement_muscule else R.drawable.il_approve_avatar
            Icon(painter = painterResource(image), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            // A null title is shown as empty text instead of failing.
            DefaultRegularText(
                text = achievement.title.orEmpty(),
                fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // If formatting or capitalize throws, for example on a null date, the label falls back
            // to an empty string so one bad entry does not crash the list.
            val dateStr = try {
                val capitalized = dateFormatter
                    .format(achievement.date_of_achievement)
                    .capitalize
                // Month names are kept capitalized only for English
                if (Constants.LOCALE.language != "en") {
                    // Locale.ROOT keeps the lowercasing independent of the device's
                    // locale-specific case rules.
                    capitalized.lowercase(Locale.ROOT)
                } else {
                    capitalized
                }
            } catch (e: Exception) {
                ""
            }
            DefaultRegularText(
                text = dateStr,
                modifier = Modifier.align(Alignment.CenterStart),
                color = Grey81Color,
                fontSize = 16.sp
            )
            // The button is shown only when the achievement has an id and its type is not a system
            // type. Entries without an id or with a system type get a date-only row.
            if (achievement.id != null && !achievement.type.isSystem) {
                IconButton(
                    onClick = action,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    DefaultRegularText(
                        text = "delete",
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_AchievementItemView() {
    AchievementItemView(Achievement.getFake()) {}
}
