/*
 * Shows a bottom-sheet dialog where the user changes a joined program's complexity level and
 * reminder settings, restarts the program, cancels it or cancels all programs. The joined program
 * id comes from the fragment arguments and is passed as a parameter to a Koin-built
 * ManageChallengeViewModel. View input (level, time, switch) is fed into the view model. The view
 * model's isSwitchChecked flow drives the switch and the time field, and its stateAction LiveData
 * drives the loading overlay and the result, which is passed to a hosting activity that implements
 * ManageChallengeListener before the dialog closes. onStart checks the system notification
 * permission again after a save attempt.
 */
package com.valbelia.stretchit.app.manage_challenge

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.core_lib.app.ViewBindingBottomDialogFragment
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.databinding.FragmentManageChallengeDialogBinding
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.PushStatus
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

class ManageChallengeDialogFragment : ViewBindingBottomDialogFragment<FragmentManageChallengeDialogBinding>() {

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; getInt returns
     * 0 if the key is missing.
     */
    private val joinedProgramId by lazy { readJoinedProgramId() }
    internal val viewModel: ManageChallengeViewModel by viewModel { parametersOf(joinedProgramId) }
    /**
     * Stays true until the join button is pressed; after that, onStart checks the system
     * notification setting each time the fragment returns to the foreground.
     */
    private var isFirstTry = true
    /**
     * The !! throws if the view model has no user program for this id; onViewCreated first touches
     * it through the screen event.
     */
    internal val challenge: Challenge by lazy { viewModel.getUserProgram(joinedProgramId)!!.program }

    companion object {
        fun newInstance(joinedProgramId: Int): ManageChallengeDialogFragment {
            val fragment = ManageChallengeDialogFragment()
            // Stored under CHALLENGE_KEY so readJoinedProgramId can read it back.
            fragment.arguments = bundleOf(CHALLENGE_KEY to joinedProgramId)
            return fragment
        }

        // Consumes clicks on the loading overlay so they do not reach the views below.
        private fun ignoreClick(view: View) {}

        /**
         * Opens the sheet fully expanded and keeps it draggable, with the collapsed height left as
         * a stop on the way down.
         */
        private fun configBottomSheet(dialogInterface: DialogInterface) {
            // The cast throws if the dialog is not a BottomSheetDialog.
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet as View)
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            behaviour.isDraggable = true
            behaviour.skipCollapsed = false
        }

        private const val CHALLENGE_KEY = "joinedProgramId"
    }

    private fun ManageChallengeDialogFragment.readJoinedProgramId(): Int {
        return requireArguments().getInt(CHALLENGE_KEY)
    }

    /**
     * The single place where the switch and time field follow the view model's isSwitchChecked
     * value.
     */
    private fun changeSwitch(isChecked: Boolean) {
        binding.timeInput.isEnabled = isChecked
        binding.switchPush.isChecked = isChecked
        if (!isChecked) {
            // When off, the field shows a disabled label instead of a time.
            binding.timeInput.editText?.setText(R.string.notify_time_disabled)
        } else {
            // When on, an existing date is kept, otherwise the current time is used; the date
            // observer in initViews then emits it into viewModel.time.
            binding.timeInput.date.value = binding.timeInput.date.value ?: Date()
        }
    }

    /**
     * Clears the parent container's background and tint so only the layout's own background shows
     * behind the sheet.
     */
    private fun configDialog() {
        (requireView().parent as View).apply {
            setBackgroundTintMode(PorterDuff.Mode.CLEAR)
            setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT))
            setBackgroundColor(Color.TRANSPARENT)
        }

        // The sheet state is set in the show listener, once the dialog has laid out its bottom
        // sheet view.
        dialog?.setOnShowListener { dialogInterface ->
            configBottomSheet(dialogInterface)
        }
    }

    /**
     * Read again on each access, so it is null when the activity is gone or does not implement the
     * interface, and those callbacks are then skipped.
     */
    private val listener: ManageChallengeListener?
        get() = activity as? ManageChallengeListener

    private fun initViews() {
        binding.apply {
            loading.setOnClickListener(::ignoreClick)
            // Each date change is forwarded with tryEmit, and its result is ignored.
            timeInput.date.observe(viewLifecycleOwner) {
                viewModel.time.tryEmit(it)
            }
            switchPush.setOnCheckedChangeListener { compoundButton, checked ->
                viewModel.setNotifySwitchChecked(checked)
            }

            // The list shows the labels, which are the values of complexity_levels, not the keys.
            filledExposedDropdown.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.list_item,
                    challenge.complexity_levels.map { it.value },
                ),
            )
            // Input type 0 stops the keyboard from opening, so only a pick from the list changes
            // the text.
            filledExposedDropdown.setInputType(0)
            // If there is no user program for challenge.id, initViews returns here, and the text
            // watcher and all button listeners below are never attached.
            val userProgram = viewModel.getUserProgram(challenge.id) ?: return
            // The stored complexity number becomes the map key; for example, complexity 2 looks up
            // "2". Passing false shows the label without filtering the list, and the label is set
            // before the watcher is added, so it does not change the level.
            filledExposedDropdown.setText(
                userProgram.program.complexity_levels[userProgram.complexity.toString()],
                false,
            )

            filledExposedDropdown.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps the shown label, as init sets it and getPickedComplexityLevel maps it
                    // back to its key; text matching no label leaves the level unchanged.
                    challenge.complexity_levels.filter { it.value == s.toString() }
                        .values.firstOrNull()?.let { viewModel.level.value = it }
                }
            })

            restoreButton.setOnClickListener {
                ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "restart-program")
                viewModel.restart()
            }
            // Collected in the fragment's lifecycleScope, so the time field's visibility follows
            // isNotifyEnabled.
            viewModel.isNotifyEnabled.onEach {
                binding.timeInput.isVisible = it
            }.launchIn(lifecycleScope)

            // Records the system push status first, then marks that a save was tried, so onStart
            // checks the permission again later.
            joinButton.setOnClickListener {
                ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "update-program")
                val status =
                    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                        PushStatus.ENABLED
                    } else {
                        PushStatus.DISABLED
                    }
                setUserProperty(UserProperty.push_status(status))
                isFirstTry = false
                if (viewModel.isNotifyEnabled.value) {
                    // Reminders are on but system notifications are off: instead of saving, a
                    // prompt offers the settings screen or turning the switch back on.
                    if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                        getAlertDialogBuilder()
                            .setTitle(R.string.notify_settings_title)
                            .setMessage(R.string.notify_settings_desc)
                            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

                                    // Both the plain package and uid extras and
                                    // Settings.EXTRA_APP_PACKAGE are sent, so settings screens
                                    // that read either key find the app.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    putExtra("app_package", "com.valbelia.stretchit")
                                    putExtra("app_uid", requireContext().applicationInfo.uid)
                                    putExtra(Settings.EXTRA_APP_PACKAGE, "com.valbelia.stretchit")
                                }
                                startActivity(intent)
                            }
                            .setNegativeButton(R.string.enable_notifications) { _, _ ->
                                viewModel.setNotifySwitchChecked(true)
                            }
                            .show()
                        return@setOnClickListener
                    }
                }
                // Reached only when reminders are off or system notifications are allowed; the
                // result comes back through stateAction.
                viewModel.saveChanges()
            }
            cancelButton.setOnClickListener {
                ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "cancel-program")
                getAlertDialogBuilder()
                    .setTitle(R.string.cancel_challenge_msg_title)
                    .setMessage(R.string.cancel_challenge_msg_desc)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "cancel-program-yes")
                        viewModel.cancel()
                    }
                    .setNegativeButton(R.string.no) { dialogInterface: DialogInterface, _ ->
                        sendTapButtonEvent("${challenge.name}-program-manage", "cancel-program-no")
                        // Closes only the confirmation alert, and the manage sheet stays open.
                        dialogInterface.cancel()
                    }
                    .show()
            }
            closeButton.setOnClickListener { dialog?.dismiss() }
            cancelAllButton.setOnClickListener {
                ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "cancel-all-programs")
                getAlertDialogBuilder()
                    .setTitle(R.string.cancel_all_challenges_msg_title)
                    .setMessage(R.string.cancel_all_challenges_msg_desc)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        ComposeUtils.sendTapEvent(challenge.name, "-program-manage", "cancel-all-programs-yes")
                        viewModel.cancelAll()
                    }
                    .setNegativeButton(R.string.no) { dialogInterface: DialogInterface, _ ->
                        sendTapButtonEvent("${challenge.name}-program-manage", "cancel-all-programs-no")
                        dialogInterface.cancel()
                    }
                    .show()
            }
        }
    }

    private fun showState(state: ManageChallengeAction) {
        // The overlay is visible only while the state is Loading and hidden for every other state.
        binding.loading.setVisibleOrGone(state is ManageChallengeAction.Loading)
        when (state) {
            is ManageChallengeAction.Loading -> Unit
            is ManageChallengeAction.ChangedConfig -> {
                // The changed program goes to the host before the dialog is dismissed.
                listener?.onSaved(state.changedChallenge)
                dialog?.dismiss()
            }

            is ManageChallengeAction.Restarted -> {
                listener?.onSaved(state.program)
                dialog?.dismiss()
            }

            is ManageChallengeAction.Canceled -> {
                // The toast uses the lazily loaded challenge name for the canceled program.
                CustomToast.show(requireActivity(), getString(R.string.cancel_challenge_msg, challenge.name))
                listener?.onCanceled(state)
                dialog?.dismiss()
            }

            is ManageChallengeAction.CanceledAll -> {
                CustomToast.show(requireActivity(), R.string.cancel_all_challenges_toast)
                listener?.onCanceled(state)
                dialog?.dismiss()
            }

            is ManageChallengeAction.Error -> {
                // On an error the sheet stays open, so the user can try again.
                showErrorMessage(state.error)
            }

            is ManageChallengeAction.None -> Unit
        }
    }

    /**
     * Runs on first display and when returning, for example from the settings screen. After a save
     * attempt, system notifications that are still off force the switch off; in every other case
     * the switch is set again from isNotifyEnabled.
     */
    override fun onStart() {
        super.onStart()
        if (!isFirstTry) {
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                viewModel.setNotifySwitchChecked(false)
                return
            }
        }
        viewModel.setNotifySwitchChecked(viewModel.isNotifyEnabled.value)
    }

    /**
     * Views and listeners are wired before viewModel.init, and the observers are attached after
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewScreenEvent("${challenge.name}-program-manage")
        configDialog()
        initViews()
        viewModel.init()

        viewModel.isSwitchChecked.onEach {
            changeSwitch(it)
        }.launchIn(lifecycleScope)

        viewModel.stateAction.observe(viewLifecycleOwner) {
            showState(it)
        }
        // Puts the view model's stored time into the field; the date observer then emits the same
        // value back into viewModel.time.
        binding.timeInput.date.value = viewModel.time.value
    }

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentManageChallengeDialogBinding {
        // Inflated without the container, so the view is not attached to a parent here.
        return FragmentManageChallengeDialogBinding.inflate(inflater)
    }
}
