/*
 * Bottom sheet for changing the start time of one ScheduledEvent, or deleting it, with the event
 * handed in through newInstance. onViewCreated puts the event's start time into the DateTimeView
 * and wires the save, delete (after a yes/no dialog) and close buttons to the view model. onResume
 * subscribes to the view model's delete and save results, and onPause clears those subscriptions,
 * so results are only handled while the sheet is resumed. Any successful result goes to onAction,
 * which notifies the listener and dismisses the sheet.
 */
package com.valbelia.stretchit.app.edit_start_time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyUpdateException
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.showError

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import com.valbelia.stretchit.ui.components.input.DateTimeView

import org.koin.android.ext.android.inject

class EditStartTimeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set by the host, and left unnotified if null.
     */
    var listener: EditStartTimeDialogListener? = null
    /**
     * Holds the result subscriptions made in onResume. It is cleared rather than disposed in
     * onPause, so the next onResume can add to it again.
     */
    private val disposeBag = CompositeDisposable()
    internal val viewModel: EditStartTimeViewModel by inject()
    private val confirmCoordinator: ConfirmCoordinator by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_start_time_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key matches newInstance. Without an event, only the close button gets wired.
        val event = requireArguments().getParcelable<ScheduledEvent>("event")
        if (event != null) {

            // Seeds the input with the event's current start, which the save click later reads
            // back as date.value.
            getView()?.findViewById<DateTimeView>(R.id.dateTimeInput)!!.date.onNext(event.start_time)
            getView()?.findViewById<View>(R.id.saveButton)!!.setOnClickListener {
                viewModel.saveEvent(
                    event,
                    getView()?.findViewById<DateTimeView>(R.id.dateTimeInput)!!.date.value!!
                )
            }
            getView()?.findViewById<View>(R.id.deleteButton)!!.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_class_title)
                    .setMessage(R.string.delete_class_message)
                    .setPositiveButton(R.string.yes) { dialog, which ->
                        viewModel.deleteEvent(event)
                    }
                    .setNegativeButton(R.string.no) { dialog, which ->
                    }
                    .show()
            }
        }
        getView()?.findViewById<View>(R.id.closeButton)!!.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.deleteEventResult
            .flatMap {
                // A failure becomes the showError stream mapped to false, which the filter below
                // drops, while success maps to true and reaches onAction.
                if (it.isFailure) {
                    showError(requireContext(), it.error!!)
                        .map { false }
                } else {
                    Observable.just(true)
                }
            }
            .filter { it }
            .subscribe {
                onAction()
            }
            .addTo(disposeBag)
        viewModel.saveEventResult
            .subscribe {
                if (it.isFailure) {
                    val error = it.error
                    // This exception carries the event and date that were rejected. OK resends
                    // them to saveEvent with the extra true argument, and that result arrives back
                    // in this same subscription.
                    if (error is TimeIsBusyUpdateException) {
                        confirmCoordinator
                            .confirm(
                                requireContext(),
                                getString(R.string.time_is_busy),
                                getString(R.string.time_is_busy_question),
                                onOk = { viewModel.saveEvent(error.event, error.date, true) },
                                onCancel = {},
                            )
                    } else {
                        // Other failures go to showError, and its returned observable is
                        // subscribed with its result ignored. The sheet stays open.
                        showError(requireContext(), it.error!!).subscribe()
                    }
                } else {
                    onAction()
                }
            }
            .addTo(disposeBag)
    }

    override fun onPause() {
        // Clears before super, so no result handler can run on a paused fragment.
        disposeBag.clear()
        super.onPause()
    }

    /**
     * Runs only after a successful save or delete.
     */
    fun onAction() {
        listener?.onAction()
        dialog?.dismiss()
    }

    companion object {
        /**
         * Stores the event under the "event" key that onViewCreated reads.
         */
        fun newInstance(event: ScheduledEvent): EditStartTimeDialogFragment {
            val frag = EditStartTimeDialogFragment()
            val args = Bundle()
            args.putParcelable("event", event)
            frag.arguments = args
            return frag
        }
    }
}
