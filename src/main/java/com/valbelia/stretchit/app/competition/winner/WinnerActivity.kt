package com.valbelia.stretchit.app.competition.winner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

class WinnerActivity : ComponentActivity() {
    /**
     * Read lazily on first use inside setContent. A missing or wrong-typed "item" extra throws
     * there, so callers must always go through start.
     */
    private val item by lazy {
        // The typed overload exists only from API 33; older versions need the untyped call plus a
        // cast.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("item", RecentWinnersItem::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Parcelable>("item") as? RecentWinnersItem)!!
        }
    }

    companion object {
        fun start(context: Context, item: RecentWinnersItem) {
            context.startActivity(Intent(context, WinnerActivity::class.java).apply {
                putExtra("item", item)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendViewScreenEvent(ViewScreens.COMPETITION_RESULT)
        setContent {
            // Share and close log the same "later" tap and only close; start opens competition
            // creation first.
            WinnerScreen(item = item, startClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "start-competition")
                CreateCompetitionActivity.start(this, false)
                finish()
            }, shareClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            }, closeClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            })
        }
    }
}
