/*
 * Shows the competition rules in Compose and sends a COMPETITION_RULES view-screen event once
 * content is set.
 */
package com.valbelia.stretchit.app.competition.rules

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

class CompetitionRulesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RulesList {
                // Back taps finish the activity; RulesList holds no navigation itself.
                finish()
            }
        }

        sendViewScreenEvent(ViewScreens.COMPETITION_RULES)
    }
}
