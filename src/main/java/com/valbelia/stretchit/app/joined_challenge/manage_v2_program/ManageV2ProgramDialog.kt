/*
 * A bottom-sheet dialog for editing a joined program's reminder time, notification switch and
 * start date. Changes are saved through a Koin-injected ManageV2ProgramViewModel. newInstance puts
 * the Challenge into the arguments, and the lazy challenge property reads it back. onViewCreated
 * sets up the sheet and the views, calls viewModel.init, then follows isSwitchChecked and
 * stateAction. showState passes results to the host activity and closes the sheet. isFirstTry and
 * onStart check the system notification permission again each time the fragment starts.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeAction
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeListener
import com.valbelia.stretchit.core_lib.app.ViewBindingBottomDialogFragment
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.databinding.FragmentManageV2ProgramDialogBinding
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.numberPickerTextStyle
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.PushStatus
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.setUserProperty

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import org.koin.android.ext.android.inject

import com.chargemap.compose.numberpicker.NumberPicker

class ManageV2ProgramDialog() :
    ViewBindingBottomDialogFragment<FragmentManageV2ProgramDialogBinding>() {

    companion object {
        const val CHALLENGE_KEY = "CHALLENGE_KEY"
        /**
         * The challenge is stored as a Parcelable under CHALLENGE_KEY, and the challenge property
         * reads it from there.
         */
        fun newInstance(
            challenge: Challenge
        ) = ManageV2ProgramDialog().apply {
            arguments = bundleOf(
                CHALLENGE_KEY to challenge
            )
        }
    }

    /**
     * This is evaluated on first use. requireArguments throws if no arguments were set, and the !!
     * throws if the entry is missing or is not a Challenge, so the dialog must be created through
     * newInstance.
     */
    private val challenge by lazy {
        val bundle = requireArguments()
        // From TIRAMISU on, the typed overload is used. Older versions use the deprecated untyped
        // call plus a safe cast, which gives null on a type mismatch.
        val challenge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(CHALLENGE_KEY, Challenge::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(CHALLENGE_KEY) as? Challenge
        }
        challenge!!
    }
    private val viewModel by inject<ManageV2ProgramViewModel>()

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentManageV2ProgramDialogBinding.inflate(inflater)

    /**
     * Copies the view model's switch state onto the views. When it is off, the time field shows
     * the manage_delete_program_date text. When it is on, a null date is seeded with the current
     * time, so the date observer in initViews passes a non-null time to viewModel.time.
     */
    private fun changeSwitch(checked: Boolean) {
        binding.apply {
            timeInput.isEnabled = checked
            switchPush.isChecked = checked
            if (checked.not()) {
                timeInput.editText?.setText(R.string.manage_delete_program_date)
            } else {
                timeInput.date.value = timeInput.date.value ?: Date()
            }
        }
    }

    /**
     * Clears the background of the sheet's parent container so only the layout's own background
     * shows.
     */
    private fun configDialog() {
        requireView().parent.apply {
            this as View
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        // Once the dialog is shown, the sheet opens fully expanded, skips the collapsed state and
        // cannot be dragged down.
        dialog?.setOnShowListener(DialogInterface.OnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // The !! relies on Material's BottomSheetDialog containing a view with
            // design_bottom_sheet as its id.
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false
            }
        })
    }


    /**
     * Results go only to an activity that implements ManageChallengeListener. With any other host,
     * showState still dismisses the dialog but reports nothing.
     */
    private fun getListener(): ManageChallengeListener? {
        return when {
            activity != null && activity is ManageChallengeListener -> {
                activity as ManageChallengeListener
            }

            else -> null
        }
    }

    private fun initViews() {
        binding.apply {
            // Swallow taps so they don't reach the views under the loading overlay
            loading.setOnClickListener {}

            // Every date picked in the time input is written into viewModel.time, which the save
            // uses.
            timeInput.date.observe(viewLifecycleOwner) {
                viewModel.time.value = it
            }
            switchPush.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.setNotifySwitchChecked(isChecked)
            }
            // The time input is shown only while the view model says notifications are wanted.
            viewModel.isNotifyEnabled
                .onEach {
                    binding.timeInput.isVisible = it
                }
                .launchIn(lifecycleScope)

            // Logs the tap and the current push permission. It then saves, unless notifications
            // are wanted but turned off at system level. In that case an alert is shown instead
            // and nothing is saved.
            joinButton.setOnClickListener {
                ComposeUtils.sendTapEvent(
                    challenge.name,
                    "-program-manage",
                    "update-program"
                )
                setUserProperty(
                    UserProperty.push_status(
                        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) PushStatus.ENABLED else PushStatus.DISABLED
                    )
                )
                // Clearing this flag is what lets onStart force the switch off when the user comes
                // back with notifications still disabled.
                isFirstTry = false
                if (
                    viewModel.isNotifyEnabled.value
                    && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled().not()
                ) {
                    getAlertDialogBuilder().apply {
                        setTitle(R.string.notifications_dialog_title)
                        setMessage(R.string.notifications_dialog_message)
                        setPositiveButton(R.string.go_to_settings) { _, _ ->
                            Intent().apply {
                                // The settings screen is opened as a new task, with the package
                                // and uid passed so it opens on this app's notification settings.
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra("app_package", "com.valbelia.stretchit")
                                putExtra("app_uid", requireContext().applicationInfo.uid)
                                putExtra("android.provider.extra.APP_PACKAGE", "com.valbelia.stretchit")
                                startActivity(this)
                            }
                        }
                        // Cancel keeps the switch on and skips the save, so the user has to tap
                        // save again.
                        setNegativeButton(R.string.cancel) { _, _ ->
                            viewModel.setNotifySwitchChecked(true)
                        }
                        show()
                    }
                } else {
                    viewModel.saveChanges()
                }
            }
            closeButton.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    /**
     * The loading overlay is visible only for Loading. Cancel, change and restart results are
     * forwarded to the listener and close the dialog. Error shows a message and keeps the dialog
     * open so the user can retry.
     */
    private fun showState(state: ManageChallengeAction) {
        binding.loading.setVisibleOrGone(state is ManageChallengeAction.Loading)
        when (state) {
            is ManageChallengeAction.Canceled -> {
                CustomToast.show(
                    requireActivity(),
                    getString(R.string.manage_toast_leave_challenge, challenge.name)
                )
                getListener()?.onCanceled(state)
                dialog?.dismiss()
            }

            is ManageChallengeAction.CanceledAll -> {
                CustomToast.show(requireActivity(), getString(R.string.manage_toast_leave_run))
                getListener()?.onCanceled(state)
                dialog?.dismiss()
            }

            is ManageChallengeAction.ChangedConfig -> {
                // Both ChangedConfig and Restarted reach the listener through onSaved, with the
                // updated challenge or program.
                val challenge = state.changedChallenge
                getListener()?.onSaved(challenge)
                dialog?.dismiss()
            }

            is ManageChallengeAction.Restarted -> {
                val challenge = state.program
                getListener()?.onSaved(challenge)
                dialog?.dismiss()
            }

            is ManageChallengeAction.Error -> {
                showErrorMessage(state.error)
            }

            is ManageChallengeAction.Loading -> {}
            is ManageChallengeAction.None -> {}
        }
    }

    /**
     * Stays true until save is tapped for the first time.
     */
    private var isFirstTry = true
    /**
     * Example: the user taps save with the switch on while system notifications are off, picks
     * go_to_settings, leaves notifications off and returns. onStart then sees isFirstTry false and
     * the permission missing, and turns the switch off. In every other case the current
     * isNotifyEnabled value is pushed back to the switch.
     */
    override fun onStart() {
        super.onStart()
        if (isFirstTry.not() && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled().not()) {
            viewModel.setNotifySwitchChecked(false)
        } else {
            viewModel.setNotifySwitchChecked(viewModel.isNotifyEnabled.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewScreenEvent("${challenge.name}-program-manage")
        // Keeps the save button 40 dp above the bottom system inset. The insets are returned
        // unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            binding.joinButton.setMargins(
                bottom = insets.systemWindowInsetBottom + 40.toPx,
            )
            insets
        }
        // initViews runs before viewModel.init, so its listeners and observers already exist when
        // init sets the starting values.
        configDialog()
        initViews()
        viewModel.init(challenge)
        // Each switch state from the view model is applied to the views through changeSwitch.
        viewModel.isSwitchChecked
            .onEach { switch ->
                changeSwitch(switch)
            }
            .launchIn(lifecycleScope)
        viewModel.stateAction.observe(viewLifecycleOwner) { state ->
            showState(state)
        }
        // Seeds the time input from the view model. The observer added in initViews then writes
        // the same value back to viewModel.time.
        binding.timeInput.date.value = viewModel.time.value

        // This pattern gives a short weekday, the day of the month and a stand-alone short month
        // name in Constants.LOCALE.
        val sdf = SimpleDateFormat("E d LLL", Constants.LOCALE)

        binding.dateSpinner.setContent {
            val date by viewModel.date.collectAsState()
            val isDatePickerVisible by viewModel.isDatePickerVisible.collectAsState()
            // The day list and its labels are computed once per composition and then kept, so they
            // do not follow later changes to the date or the locale.
            val daysVariants = remember { viewModel.getDaysVariants() }
            val displayedValues = remember {
                daysVariants.map {
                    DateUtils.format(
                        sdf,
                        it,
                        getString(R.string.results_today),
                        getString(R.string.results_yesterday),
                    )
                }
            }

            // The text field formats with sdf directly. It therefore shows the plain date even
            // when the picker labels that day as today or yesterday.
            val dateStr = sdf.format(date)
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                DefaultOutlineTextField(
                    value = dateStr,
                    placeholder = R.string.edit_program_start,
                    modifier = Modifier.clickable {
                        // Tapping the field opens or closes the picker below it.
                        viewModel.isDatePickerVisible.update { !it }
                    },
                    isEnable = false,
                    onValueChange = {},
                )
                if (isDatePickerVisible) {
                    // If the current date is not one of the offered days, indexOf returns -1 and
                    // the picker starts at index 0.
                    val defaultDateIndex =
                        daysVariants.indexOf(date).takeIf { it != -1 } ?: 0
                    // The picker works on indices into daysVariants. Choosing an index writes that
                    // Date back to viewModel.date, which recomposes the text field above.
                    NumberPicker(
                        modifier = Modifier.fillMaxWidth(),
                        label = { displayedValues[it] },
                        value = defaultDateIndex,
                        onValueChange = { viewModel.date.value = daysVariants[it] },
                        dividersColor = androidx.compose.ui.graphics.Color.DarkGray,
                        range = 0..displayedValues.lastIndex,
                        textStyle = numberPickerTextStyle,
                    )
                }
            }
        }
    }

}
