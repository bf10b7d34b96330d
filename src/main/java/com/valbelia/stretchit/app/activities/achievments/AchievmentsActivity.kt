/*
 * Shows the achievements list and sends each removal through a confirmation dialog to the view
 * model. onCreate renders AllAchievementsListScreen with the injected model, then collects the
 * model's effect flow. A success effect shows a toast, and an error effect shows the error
 * message. Each onResume asks the model to update, so the list reloads whenever the activity
 * returns to the foreground.
 */
package com.valbelia.stretchit.app.activities.achievments

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AchievmentsActivity: ComponentActivity() {

    /**
     * Koin resolves the model lazily, on first access.
     */
    private val viewModel: AchievmentsViewModel by inject()

    // Asks the user to confirm before the achievement is removed.
    private fun removeAchievement(achievement: Achievement) {
        val dialog = getAlertDialogBuilder()
        dialog.setTitle(R.string.delete_achievement)
        dialog.setMessage(R.string.are_you_sure_you_want_to_delete)
        dialog.setPositiveButton(R.string.delete) { _, _ ->
            viewModel.remove(achievement)
        }
        // The cancel listener is empty, so dismissing the dialog leaves the achievement in place.
        dialog.setNegativeButton(R.string.cancel) { _, _ ->  }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AllAchievementsListScreen(
                model = viewModel,
                removeAchievement = ::removeAchievement,
                back = { finish() },
            )
        }
        // Collecting in lifecycleScope ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.effect.collect {
                // Effects that are neither success nor error are ignored.
                if (it.isSuccess){
                    CustomToast.show(this@AchievmentsActivity, R.string.achievment_removed)
                }else if (it.isError){
                    this@AchievmentsActivity.showErrorMessage(it.error)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.update()
    }

}
