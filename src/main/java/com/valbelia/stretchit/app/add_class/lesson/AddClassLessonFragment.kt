/*
 * Shows one lesson with a date-time input and adds it to the schedule through
 * AddClassLessonViewModel, using the lesson, date and package from the current AddClassLessonKey.
 * Saving first calls addToSchedule with false. The result stream, subscribed in onResume, then
 * retries with true after the user confirms a busy time, shows any other error, or shows a success
 * dialog. Closing that dialog finishes the whole activity, as does the close button. The back
 * button only pops to the previous screen.
 */
package com.valbelia.stretchit.app.add_class.lesson

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.add_class.AddClassNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyEmptyException
import com.valbelia.stretchit.core_lib.extensions.canBeOpened
import com.valbelia.stretchit.ui.components.input.DateTimeView
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.bind
import com.valbelia.stretchit.utils.getBackstack
import com.valbelia.stretchit.utils.getKey
import com.valbelia.stretchit.utils.showError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class AddClassLessonFragment : BaseFragment() {

    private val viewModel: AddClassLessonViewModel by inject()
    private val confirmCoordinator: ConfirmCoordinator by inject()
    /**
     * Set only when the host activity implements AddClassNavigation; otherwise it stays null.
     */
    private var navigation: AddClassNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddClassNavigation) navigation = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_class_lesson, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.backButton).setOnClickListener {
            getBackstack(this).goBack()
        }

        requireView().findViewById<View>(R.id.closeButton).setOnClickListener {
            activity?.finish()
        }

        val key = getKey<AddClassLessonKey>(this)
        bindLesson(requireView().findViewById(R.id.lesson), key.lesson)
        // Seeds the input with the key's date before its date stream is bound to viewModel.date,
        // so the picker starts at the date the flow was opened with.
        requireView().findViewById<DateTimeView>(R.id.dateTimeInput).date.onNext(key.date)

        bind(requireView().findViewById<DateTimeView>(R.id.dateTimeInput).date, viewModel.date)

        requireView().findViewById<View>(R.id.saveButton).setOnClickListener {
            // false marks the first attempt; the retry with true is only sent from onResume after
            // the user confirms a busy time.
            viewModel.addToSchedule(key.lesson, false)
        }

    }

    private fun bindLesson(holder: View, lesson: Lesson) {
        holder.findViewById<TextView>(R.id.name).text = lesson.name

        // Fills event_meta_2 with the lesson's duration and complexity, in that order.
        holder.findViewById<TextView>(R.id.metaLabel).text = getString(
            R.string.event_meta_2, lesson.duration, lesson.complexity
        )

        holder.findViewById<TextView>(R.id.slogan).text = lesson.slogan

        // The download mark and the date button are always hidden on this screen.
        holder.findViewById<ImageView>(R.id.isDownloaded).isVisible = false

        holder.findViewById<LinearLayout>(R.id.dateButton).isVisible = false

        val key = getKey<AddClassLessonKey>(this)

        // The lock icon shows when the lesson cannot be opened with the package from the key.
        holder.findViewById<ImageView>(R.id.lockIcon).isVisible =
            !lesson.canBeOpened(key.pack)

        Picasso.get()
            .load(lesson.images.s3_square_240)
            .into(holder.findViewById<ImageView>(R.id.cover))
    }

    override fun onResume() {
        super.onResume()
        val key = getKey<AddClassLessonKey>(this)
        // Subscribed again on each resume and added to disposeBag. Each result is either a failure
        // carrying an error or a success.
        viewModel.addToScheduleResult
            .subscribe { res ->
                if (res.isFailure) {
                    if (res.error is TimeIsBusyEmptyException) {
                        // The chosen time is taken: ask the user and retry on confirmation
                        confirmCoordinator.confirm(
                            requireContext(),
                            getString(R.string.time_is_busy),
                            getString(R.string.time_is_busy_question)
                        )
                            .filter { it }
                            .subscribe { viewModel.addToSchedule(key.lesson, true) }
                    } else {
                        // Any failure other than a busy time is shown as an error, and the error
                        // is taken as non-null for a failed result.
                        showError(requireContext(), res.error!!).subscribe()
                    }
                } else {
                    var dialog =
                        AlertDialog.Builder(requireContext())
                            .setView(
                                LayoutInflater.from(requireContext())
                                    .inflate(R.layout.fragment_add_class_lesson_success, null)
                            )
                            .create()
                    dialog.show()
                    // Fires for a dismissal by the user or by the timer below, and either one ends
                    // the activity.
                    dialog.setOnDismissListener {
                        activity?.finish()
                    }
                    // Close the success dialog automatically after 3 seconds
                    Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The check covers a dialog the user has already closed; a dismiss
                            // here also runs the finish listener.
                            if (dialog.isShowing) dialog.dismiss()
                        }
                }
            }
            .addTo(disposeBag)
    }
}
