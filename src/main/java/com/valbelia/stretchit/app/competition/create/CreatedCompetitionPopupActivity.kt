package com.valbelia.stretchit.app.competition.create

import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.databinding.ActivityCreatedCompetitionPopupBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreatedCompetitionPopupActivity :
    ViewBindingActivity<ActivityCreatedCompetitionPopupBinding>() {

    override fun setupAfterCreate(savedInstanceState: Bundle?) {

        binding.root.setOnClickListener {
            finish()
        }

        lifecycleScope.launch {

            // The block restarts each time the activity returns to STARTED, and the dialog is shown
            // only if it is not already present. Stopping during the 400 ms cancels the delay, and
            // nothing shows.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Short pause before showing the confirmation dialog
                delay(400)
                val dialogTag = "created_competition_dialog"
                if (supportFragmentManager.findFragmentByTag(dialogTag) != null) return@repeatOnLifecycle
                // Dismissing the dialog also finishes this activity.
                OkDialogDismiss.newInstancePositive(
                    getString(R.string.identity_verified),
                    getString(R.string.all_good),
                    {},
                    onClose = ::finish
                ).show(supportFragmentManager, dialogTag)
            }
        }

    }

    override fun makeBinding(inflater: LayoutInflater) =
        ActivityCreatedCompetitionPopupBinding.inflate(
            inflater
        )
}
