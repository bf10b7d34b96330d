/*
 * Runs a dialog-style screen where the user joins a challenge by picking a complexity level,
 * turning push reminders on or off, choosing a time and confirming. User input goes to
 * JoinChallengeViewModel as JoinToProgramContract events. The activity draws the view model's
 * state flow (loading, validity, push enabled) and reacts to its effects: an error is shown, and
 * success returns the program as the result. The challenge comes from the "challenge" intent extra
 * and is handed to the view model when it is created. If push is wanted but system notifications
 * are off, a dialog offers the settings screen, and onStart unchecks the switch if they are still
 * off on return.
 */
package com.valbelia.stretchit.app.join_challenge

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.databinding.ActivityJoinChallengeDialogBinding
import com.valbelia.stretchit.utils.PushStatus
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

class JoinChallengeActivity :
    ViewBindingActivity<ActivityJoinChallengeDialogBinding>() {

    override fun makeBinding(inflater: LayoutInflater): ActivityJoinChallengeDialogBinding {
        return ActivityJoinChallengeDialogBinding.inflate(inflater)
    }

    private val viewModel: JoinChallengeViewModel by viewModel {
        createViewModelParameters()
    }

    /**
     * Set to false on the first join tap, so onStart only resets the switch after the user has
     * tried to join, not on the first opening.
     */
    private var isFirstTry = true

    // Closes the screen when the challenge extra is missing.
    private fun createViewModelParameters() = parametersOf(
        when {
            // API 33+ uses the typed lookup; older versions use the untyped lookup with a safe
            // cast, so an extra of another type yields null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.getParcelableExtra("challenge", Challenge::class.java)
            else -> intent.getParcelableExtra<Parcelable>("challenge") as? Challenge
        } ?: finish(),
    )

    private fun isSystemAllowPush(): Boolean =
        NotificationManagerCompat.from(this@JoinChallengeActivity).areNotificationsEnabled()

    /**
     * Opens the app's notification settings page in a new task, giving the package under two keys
     * plus the app uid.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("app_package", "com.valbelia.stretchit")
        intent.putExtra("app_uid", applicationInfo.uid)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.valbelia.stretchit")
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // Unchecking here fires the switch listener, which sends ChangePushEnabled(false) to the
        // view model.
        if (!isFirstTry && !isSystemAllowPush()) {
            binding.switchPush.isChecked = false
        }
    }

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        // Listeners are attached first so that the setText below reaches the TextWatcher as a
        // ChangeLevel event, and the Date set on timeInput reaches the observer as a ChangeTime
        // event.
        setupViewsListeners()

        binding.filledExposedDropdown.apply {
            setAdapter(
                ArrayAdapter(
                    this@JoinChallengeActivity,
                    R.layout.support_simple_spinner_dropdown_item,
                    viewModel.program.complexity_levels.toList().map { it.second },
                ),
            )
            // TYPE_NULL blocks typing, so the text changes only through a selection in the list.
            inputType = InputType.TYPE_NULL
            // Passing false as the second argument stops setText from filtering the list with the
            // new text.
            setText(
                viewModel.getInitLevel(
                    intent.getStringExtra(
                        "recommendedComplexity",
                    ),
                ),
                false,
            )
        }

        binding.nameLabel.text = viewModel.program.name
        binding.timeInput.date.value = Date()

        viewModel.state.onEach { state ->
            binding.apply {
                loading.isVisible = state.isLoading
                joinButton.isEnabled = state.isValid()
                timeInput.isVisible = state.isPushEnabled
                // With push off, the time field is hidden and shows the choose-time prompt instead
                // of a time.
                if (!state.isPushEnabled) {
                    timeInput.editText?.setText(org.stretchtogether.shared.R.string.choose_time)
                } else {
                    // Turning push back on keeps the earlier date or falls back to now; assigning
                    // the value again also re-triggers the observer, which resends ChangeTime.
                    timeInput.date.value = timeInput.date.value ?: Date()
                }
            }
        }.launchIn(lifecycleScope)
        viewModel.effect.onEach { effect ->
            when (effect) {
                is JoinToProgramContract.Effect.ShowError -> {
                    showErrorMessage(effect.error)
                }

                // Returns the view model's program under "challenge" with RESULT_OK, which the
                // joinChallenge contract's parseResult reads.
                JoinToProgramContract.Effect.Success -> {
                    val intent = Intent().apply {
                        putExtra("challenge", viewModel.program)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun onTimeChanged(date: Date) {
        viewModel.event(JoinToProgramContract.Event.ChangeTime(date))
    }

    /**
     * Always enabled: back does nothing while loading and otherwise closes with RESULT_CANCELED.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.state.value.isLoading) return
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun setupViewsListeners() {
        binding.apply {
            // Tapping outside the dialog (the root) acts like back.
            root.setOnClickListener {
                onBackPressedCallback.handleOnBackPressed()
            }
            // The empty listeners make the dialog body and loading overlay clickable, so taps on
            // them are consumed and do not close the screen through root.
            dialog.setOnClickListener {
            }

            loading.setOnClickListener {
            }
            filledExposedDropdown.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Looks up the level key by display text, taking the first match if names
                        // repeat; text that matches no level sends no event.
                        val key = viewModel.program.complexity_levels.filter {
                            it.value == s.toString()
                        }.entries.firstOrNull()?.key
                        key?.let {
                            viewModel.event(JoinToProgramContract.Event.ChangeLevel(it))
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                },
            )
            joinButton.setOnClickListener {
                // Analytics tap event named after the program, followed by the current system push
                // status as a user property.
                sendTapButtonEvent("${viewModel.program.name}-program-schedule", "schedule-challenge")
                setUserProperty(
                    UserProperty.push_status(
                        if (isSystemAllowPush()) {
                            PushStatus.ENABLED
                        } else {
                            PushStatus.DISABLED
                        },
                    ),
                )
                isFirstTry = false
                // If push is wanted but blocked by the system, Join is not sent; the user must tap
                // again after the dialog, and Cancel turns push off instead.
                if (binding.switchPush.isChecked && !isSystemAllowPush()) {
                    val alertDialogBuilder = getAlertDialogBuilder()
                    alertDialogBuilder.setTitle(org.stretchtogether.shared.R.string.notifications)
                    alertDialogBuilder.setMessage(org.stretchtogether.shared.R.string.allow_push_settings)
                    alertDialogBuilder
                        .setPositiveButton(org.stretchtogether.shared.R.string.settings) { dialog, which ->
                            openNotificationSettings()
                        }
                        .setNegativeButton(org.stretchtogether.shared.R.string.cancel) { dialog, which ->
                            binding.switchPush.isChecked = false
                        }
                        .show()
                } else {
                    // Reached when push is off or notifications are allowed.
                    viewModel.event(JoinToProgramContract.Event.Join)
                }
            }
            switchPush.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.event(JoinToProgramContract.Event.ChangePushEnabled(isChecked))
            }
            closeButton.setOnClickListener {
                // Taps are ignored while loading, and no close analytics event is sent.
                if (viewModel.state.value.isLoading) return@setOnClickListener
                sendTapButtonEvent("${viewModel.program.name}-program-schedule", "close")
                onBackPressedCallback.handleOnBackPressed()
            }
            timeInput.date.observe(this@JoinChallengeActivity) {
                // Every date value, including the initial Date() set in setupAfterCreate, is
                // forwarded to the view model.
                onTimeChanged(it!!)
            }
        }
        // Registers the callback so system back goes through the same loading check as the close
        // button and outside taps.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }
}
