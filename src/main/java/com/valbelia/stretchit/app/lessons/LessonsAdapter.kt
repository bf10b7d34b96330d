/*
 * Binds a list of LessonCellData to RecyclerView rows and turns taps into Lesson events on three
 * RxJava PublishSubjects. Each ViewHolder passes clicks back to the adapter through
 * LessonsListener with its layout position. The adapter looks that position up in dataSet and
 * emits the lesson on itemSelected or addToSchedule. Signed-out users are sent to SignActivity
 * instead, and no event is emitted. Callers must subscribe to the subjects, since the adapter acts
 * on none of its own events.
 */
package com.valbelia.stretchit.app.lessons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.ui.RemovableMark
import com.valbelia.stretchit.utils.DateUtils

import io.reactivex.subjects.PublishSubject

/**
 * When allowAddToSchedule is false, the date button is hidden on every row, even for unlocked
 * lessons.
 */
class LessonsAdapter(val context: Context, private val allowAddToSchedule: Boolean = true) :
    RecyclerView.Adapter<LessonsAdapter.ViewHolder>(),
    LessonsListener {

    /**
     * PublishSubject only delivers items emitted after a subscriber attaches, so earlier taps are
     * lost.
     */
    val itemSelected = PublishSubject.create<Lesson>()
    val addToSchedule = PublishSubject.create<Lesson>()
    val deleteFromDisk = PublishSubject.create<Lesson>()

    val dataSet = mutableListOf<LessonCellData>()
    /**
     * Replaces the whole list and redraws every row; passing null leaves the list empty.
     */
    fun update(dataSet: List<LessonCellData>?) {
        this.dataSet.clear()
        dataSet?.let {
            this.dataSet.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_lessons_item, parent, false)
        return ViewHolder(view, this)
    }

    class ViewHolder(
        val view: View,
        private val listener: LessonsListener
    ) : RecyclerView.ViewHolder(view), RemovableMark, View.OnClickListener {

        /**
         * Set in onBindViewHolder from the downloaded flag, so it changes each time the holder is
         * rebound.
         */
        override var removable: Boolean = false

        init {
            view.setOnClickListener(this)
            view.findViewById<LinearLayout>(R.id.dateButton).setOnClickListener(this)
        }

        /**
         * The row and its dateButton share this handler, and the clicked view's id picks the
         * event.
         */
        override fun onClick(v: View?) {
            if (State.isLogged()) {
                if (v?.id == R.id.dateButton) {
                    listener.onAddToSchedule(layoutPosition)
                } else {
                    listener.onSelected(layoutPosition)
                }
            } else {
                SignActivity.start(itemView.context, false, false)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lessonData = dataSet[position]
        val lesson = lessonData.lesson
        val isDownloaded = lessonData.downloaded
        val isFree = lesson.isFree
        // A lesson counts as unlocked if it is free or bought. A locked row shows lockIcon and
        // never shows the date button.
        val isUnlocked = isFree || lessonData.isBought
        holder.view.findViewById<TextView>(R.id.name).text = lesson.name
        holder.view.findViewById<TextView>(R.id.metaLabel)
            .text = context.getString(
            R.string.event_meta_2,
            lesson.fullDurationMinutes,
            lesson.getComplexityLabel(context)
        )
        holder.view.findViewById<TextView>(R.id.slogan).text = lesson.slogan
        holder.itemView.findViewById<ImageView>(R.id.isDownloaded)
            .visibility = if (isDownloaded) View.VISIBLE else View.GONE
        holder.removable = isDownloaded

        // schedule
        val ev = lesson.next_event
        // If a next event exists, its start time is shown in dark text, with today and tomorrow
        // wording passed in. Otherwise the label reads "add" in gray.
        if (ev != null) {
            holder.view.findViewById<TextView>(R.id.dateLabel).text = DateUtils.lessonDate(
                ev.start_time,
                context.getString(R.string.today),
                context.getString(R.string.tomorrow),
            )
            holder.view.findViewById<TextView>(R.id.dateLabel)
                .setTextColor(ContextCompat.getColor(context, R.color.dark))
        } else {
            holder.view.findViewById<TextView>(R.id.dateLabel).text =
                context.getString(R.string.add)
            holder.view.findViewById<TextView>(R.id.dateLabel)
                .setTextColor(ContextCompat.getColor(context, R.color.gray_9b))
        }

        holder.view.findViewById<ImageView>(R.id.lockIcon).visibility =
            if (isUnlocked) View.GONE else View.VISIBLE
        holder.view.findViewById<LinearLayout>(R.id.dateButton).visibility =
            if (allowAddToSchedule && isUnlocked) View.VISIBLE else View.GONE
        // Loads the 240-pixel square image into the cover view on every bind.
        Picasso.get()
            .load(lesson.images.s3_square_240)
            .into(holder.view.findViewById<ImageView>(R.id.cover))
    }

    override fun getItemCount() = dataSet.size

    override fun onSelected(position: Int) {
        itemSelected.onNext(dataSet[position].lesson)
    }

    override fun onAddToSchedule(position: Int) {
        addToSchedule.onNext(dataSet[position].lesson)
    }

    /**
     * Only emits on deleteFromDisk and leaves dataSet unchanged; the row stays until update
     * supplies new data.
     */
    fun removeAt(position: Int) {
        val lesson = dataSet[position].lesson
        deleteFromDisk.onNext(lesson)
    }
}
