/*
 * Click listener for the dimmed dialog background: any tap sends CloseMenu to the view model's
 * config handler.
 */
package com.valbelia.stretchit.app.the_class

import android.view.View
import com.valbelia.stretchit.app.the_class.config_menu.ConfigMenuEvent

class DialogBackgroundClickListener(val activity: ClassActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewModel.configPlayerEvent(ConfigMenuEvent.CloseMenu)
    }
}
