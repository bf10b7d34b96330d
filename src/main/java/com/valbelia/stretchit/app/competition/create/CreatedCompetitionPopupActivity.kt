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

            // The block restarts each time the activity returns to STARTED, so the dialog shows
            // again after each stop and start. Stopping during the 400 ms cancels the delay, and
            // nothing shows.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Short pause before showing the confirmation dialog
                delay(400)
                // Dismissing the dialog also finishes this activity.
                OkDialogDismiss.newInstancePositive(
                    getString(R.string.identity_verified),
                    getString(R.string.all_good),
                    {},
                    onClose = ::finish
                ).show(supportFragmentManager, null)
            }
        }

    }

    override fun makeBinding(inflater: LayoutInflater) =
        ActivityCreatedCompetitionPopupBinding.inflate(
            inflater
        )
}
