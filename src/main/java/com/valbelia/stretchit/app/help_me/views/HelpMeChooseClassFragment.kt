/*
 * Hosts one survey step in a ComposeView that draws HelpMeChooseClassScreen from the
 * HelpMeQuizeData given at construction, and runs its onScreenShowed callback whenever the
 * fragment starts.
 */
package com.valbelia.stretchit.app.help_me.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.valbelia.stretchit.app.help_me.views.help_files.HelpMeQuizeData
import com.valbelia.stretchit.core_lib.app.BaseFragment

class HelpMeChooseClassFragment(private val screenInfo: HelpMeQuizeData) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            // This screen takes isShowSkipButton before isShowBackButton, the reverse of their
            // order in HelpMeQuizeData.
            HelpMeChooseClassScreen(screenInfo.title, screenInfo.hint, screenInfo.items, screenInfo.isShowSkipButton, screenInfo.isShowBackButton, screenInfo.skip, screenInfo.back)
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after the fragment is stopped and restarted, so the view event
        // repeats on each return.
        screenInfo.onScreenShowed.invoke()
    }
}
