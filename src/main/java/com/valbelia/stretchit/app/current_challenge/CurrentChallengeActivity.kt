/*
 * Shows one challenge passed in the launching intent: header labels, a tinted progress bar, a
 * six-column grid of circles, a horizontal photo strip and a card for the next scheduled event.
 * onCreate reads the Challenge extra, hands it to the view model and builds both adapters;
 * onResume then subscribes to the view model's streams and adds each subscription to disposeBag. A
 * tap on an event card calls viewModel.openEvent, and the result comes back through openLesson,
 * which either starts LessonActivity or shows an error. The photo strip's add action asks for
 * permission, opens a picker and uploads the returned image through the view model.
 */
package com.valbelia.stretchit.app.current_challenge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.gojuno.koptional.rxjava2.filterSome
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeDialogFragment
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeListener
import com.valbelia.stretchit.core_lib.app.BaseActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.utils.ImageUtils
import com.valbelia.stretchit.core_lib.utils.PermissionUtils
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.showError
import com.valbelia.stretchit.utils.toColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_current_challenge.*
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale

class CurrentChallengeActivity : BaseActivity(), ManageChallengeListener {

    /**
     * Resolved lazily by Koin on first access, so the same instance serves onCreate, onResume and
     * onDestroy.
     */
    private val viewModel: CurrentChallengeViewModel by inject()

    /**
     * Both adapters and managers are assigned only when the intent carries a challenge; otherwise
     * onCreate finishes the activity first.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: CirclesAdapter

    private lateinit var photosManager: RecyclerView.LayoutManager
    private lateinit var photosAdapter: PhotosAdapter

    /**
     * Starts as the intent's challenge and is replaced by onSaved, so the settings dialog always
     * opens with the latest saved version.
     */
    var challenge: Challenge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_challenge)

        // The extra key must match the key used by whoever starts this activity; without the extra
        // the screen closes at once.
        val item = intent.getParcelableExtra<Challenge>("challenge")
        if (item != null) {
            viewModel.initialize(item)
            challenge = item

            val color = item.color
            val title = item.name
            val days_current = item.days_current
            val days_total = item.days_total
            val start = item.start_time
            val end = item.end_time

            // Three cases: joined and started shows current and total days, joined but not started
            // shows the start date as "Starts: " plus an English "MMM d" date, and anything else
            // shows only the total length.
            datesLabel.text = if (item.is_joined && item.is_started)
                getString(R.string.current_challenge_duration, item.days_current, item.days_total) else
                if (item.is_joined && !item.is_started) "Starts: " + SimpleDateFormat("MMM d", Locale.ENGLISH).format(item.start_time)
                else getString(R.string.challenge_duration, item.days_total)
            DateUtils.asDate.format(start).toString()
            DateUtils.asDate.format(end).toString()

            // SRC_IN keeps the drawable's shape but replaces its colour with the challenge colour.
            progressBar.progressDrawable.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(color.toColor(), BlendModeCompat.SRC_IN)
            // Float division avoids integer truncation to zero, e.g. 3 of 21 days gives 0.1428 ×
            // 100 = 14. When days_total is 0 the division gives Infinity or NaN, which toInt turns
            // into Int.MAX_VALUE or 0.
            progressBar.progress = (((days_current.toFloat() / days_total) * 100).toInt())
            titleLabel.text = title
            metaLabel.text = getString(R.string.current_challenge_progress, days_current, days_total)

            // Six circles per row in the grid.
            viewManager = GridLayoutManager(this, 6)
            viewAdapter = CirclesAdapter(this, item.color)
            list.setHasFixedSize(true)
            list.layoutManager = viewManager
            list.adapter = viewAdapter

            photosManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            photosAdapter = PhotosAdapter(this)
            photosList.setHasFixedSize(true)
            photosList.layoutManager = photosManager
            photosList.adapter = photosAdapter

            settingsButton.setOnClickListener {
                // Uses the mutable challenge field, not item, so edits reported through onSaved
                // are shown the next time the dialog opens.
                ManageChallengeDialogFragment.newInstance(challenge!!).apply {
                    setListener(this@CurrentChallengeActivity)
                }.show(supportFragmentManager, "manageChallengeDialog")
            }

            chatButton.visibility = if (!item.is_chat_enabled) View.GONE else View.VISIBLE
        } else {
            finish()
        }

        // Set up even when the extra is missing, so it does not depend on the branch above.
        backButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()

        // Errors from this stream are ignored, and the grid keeps its last contents.
        viewModel.circles
            .subscribe({
                viewAdapter.apply { update(it) }
            }, {

            }).addTo(disposeBag)

        viewModel.images
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ images ->
                photosAdapter.apply { update(images) }
            }, { ex -> }).addTo(disposeBag)

        with(LayoutInflater.from(this)) {
            // filterSome drops empty values, so the card is replaced only when a next event
            // exists; clearing first keeps exactly one card in the container.
            viewModel.nextEvent
                .filterSome()
                .map { eventView(it, this) }
                .subscribe({ view ->
                    nextEventContainer.removeAllViews()
                    nextEventContainer.addView(view)
                }, { ex -> }).addTo(disposeBag)
        }

        photosAdapter.addPhoto
            .subscribe({
                startAddingPhoto()
            }, { ex -> }).addTo(disposeBag)

        // openLesson is consumed by two subscriptions: this one handles successes and the one
        // below handles failures.
        viewModel.openLesson
            .filter { it.isSuccess }
            .map { it.value!! }
            .subscribe({
                Intent(this, LessonActivity::class.java).apply {
                    putExtra("lesson", it.lesson)
                    putExtra("event", it.event)
                    startActivity(this)
                }
            }, {})
            .addTo(disposeBag)

        // Each failure is passed to showError through flatMap; the completion and error results
        // are ignored.
        viewModel.openLesson
            .filter { it.isFailure }
            .map { it.error!! }
            .flatMap { showError(it) }
            .subscribe({}, {})
            .addTo(disposeBag)
    }

    private fun eventView(item: ScheduledEvent, inflater: LayoutInflater): View {
        // The events view supplies layout parameters only; the view is not attached here because
        // the caller adds it to nextEventContainer.
        val view = inflater.inflate(R.layout.event, events, false)
        view.findViewById<TextView>(R.id.nameLabel).text = item.name
        view.findViewById<TextView>(R.id.dateLabel).apply {
            text = DateUtils.eventDate(
                item.start_time,
                getString(R.string.today),
                getString(R.string.tomorrow))
            setTextColor(ContextCompat.getColor(this@CurrentChallengeActivity, R.color.dark))
        }
        view.findViewById<ImageView>(R.id.arrow).visibility = if (item.completed) View.GONE else View.VISIBLE
        // Events tied to a challenge class show a day title in the class colour, with the event
        // name as the description. Other events show their name, grayed out when completed, with
        // the slogan below.
        item.challenge_class?.let {
            view.findViewById<TextView>(R.id.nameLabel).setTextColor(it.color.toColor())
            view.findViewById<TextView>(R.id.nameLabel).text = getString(R.string.challenge_day, it.challenge_day)
            view.findViewById<TextView>(R.id.descriptionLabel).text = item.name
        } ?: run {
            view.findViewById<TextView>(R.id.nameLabel).setTextColor(
                if (item.completed) ContextCompat.getColor(this, R.color.gray_9b) else ContextCompat.getColor(this, R.color.dark))
            view.findViewById<TextView>(R.id.nameLabel).text = item.name
            view.findViewById<TextView>(R.id.descriptionLabel).text = item.slogan
        }
        view.findViewById<TextView>(R.id.metaLabel).text = getString(R.string.event_meta_2, item.fullDurationMinutes, item.complexity)
        // Completed events ignore taps; others ask the view model to open the lesson, which
        // reports back through openLesson.
        view.setOnClickListener {
            if (!item.completed) {
                viewModel.openEvent(item)
            }
        }
        return view
    }

    override fun onDestroy() {
        // Clears the view model before the activity's own teardown.
        viewModel.clear()
        super.onDestroy()
    }

    override fun onSaved(program: Challenge) {
        challenge = program
    }

    /**
     * Closes this screen when the manage dialog reports a cancellation.
     */
    override fun onCanceled(program: Any) {
        finish()
    }

    private fun startAddingPhoto() {
        // The photo is taken only inside the permission callback, so no picker opens without
        // permission.
        PermissionUtils.requestPermissionForAddingPhoto(this) {
            takePhoto()
        }
    }

    private fun takePhoto() {
        ImageUtils.takePhoto(this, startForProfileImageResult)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as registerForActivityResult requires.
     */
    private val startForProfileImageResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        val data = result.data

        when (resultCode) {
            Activity.RESULT_OK -> {
                // On success the result must carry an image URI; a null URI throws here.
                val fileUri = data?.data!!
                viewModel.uploadMedia(fileUri)
            }
            // Picker errors are shown as a toast; any other result code, such as a cancel, is
            // ignored.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
