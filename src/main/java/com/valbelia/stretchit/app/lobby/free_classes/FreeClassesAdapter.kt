/*
 * Shows free lessons as list rows. ListAdapter diffs each submitted list through
 * DiffUtilComparator. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the
 * lesson at that position to ViewHolder.bind, which fills every view and forwards row taps to the
 * onItemSelected callback given to the constructor.
 */
package com.valbelia.stretchit.app.lobby.free_classes

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.invisible
import com.valbelia.stretchit.databinding.ActivityLessonsItemNewBinding

class FreeClassesAdapter(val onItemSelected: (Lesson) -> Unit): ListAdapter<Lesson, FreeClassesAdapter.ViewHolder>(DiffUtilComparator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ActivityLessonsItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ActivityLessonsItemNewBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(lesson: Lesson) = with(binding) {
            itemView.setOnClickListener {
                onItemSelected(lesson)
            }
            name.setText(lesson.name)
            itemView.context.apply {
                metaLabel.text = getString(R.string.event_meta_2,lesson.fullDurationMinutes)
            }
            // Four indicators show difficulty as a fill level. A lesson with difficulty 2 gets the
            // first two active and the last two inactive; 0 or less leaves all inactive, and
            // anything above 4 lights all four.
            complexity1.setImageResource(if (lesson.difficulty >= 1) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            complexity2.setImageResource(if (lesson.difficulty >= 2) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            complexity3.setImageResource(if (lesson.difficulty >= 3) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            complexity4.setImageResource(if (lesson.difficulty >= 4) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            slogan.setText(lesson.slogan)
            // Every view is set on each bind, including the fixed download, like and access
            // states, because recycled rows keep whatever a previous lesson left on them.
            isDownloaded.visibility = View.GONE
            like.invisible()
            accessIcon.setImageResource(R.drawable.ic_fi_plus_square)
            // Load after layout so the measured cover size is known
            cover.post {
                // The decode size is the cover's measured pixel size, and no_image is shown if the
                // load fails.
                cover.load(lesson.image16x11?.original) {
                    error(R.drawable.no_image)
                    diskCachePolicy(CachePolicy.ENABLED)
                    size(cover.measuredWidth, cover.measuredHeight)
                    bitmapConfig(Bitmap.Config.ARGB_8888)
                }
            }
        }
    }
}

// Rows are the same lesson when their ids match; a changed lesson (data class equality) redraws.
private object DiffUtilComparator : DiffUtil.ItemCallback<Lesson>() {
    override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson) = oldItem == newItem
}
