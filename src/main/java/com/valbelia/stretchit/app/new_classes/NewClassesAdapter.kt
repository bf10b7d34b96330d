/*
 * Shows lessons in a RecyclerView list whose rows are diffed by DiffUtilComparator, so a submitted
 * list rebinds only the rows that changed. Each bind fills in text, a four-step difficulty meter,
 * a download marker and an access icon, then loads the cover image with Coil. Tapping a row calls
 * onItemSelected with the lesson and the row's views. Tapping the access icon calls schedule, but
 * only when the lesson is accessible.
 */
package com.valbelia.stretchit.app.new_classes

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrInvisible
import com.valbelia.stretchit.databinding.ActivityLessonsItemNewBinding

class NewClassesAdapter(
    val onItemSelected: (l: Lesson, v: List<View>) -> Unit,
    val schedule: (l: Lesson) -> Unit,
) : ListAdapter<LessonCellData, NewClassesAdapter.ViewHolder>(DiffUtilComparator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(ActivityLessonsItemNewBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the lesson and the downloaded flag reach the row; isBought is compared when diffing
        // but is never shown.
        holder.bind(getItem(position).lesson, getItem(position).downloaded)
    }

    inner class ViewHolder(val binding: ActivityLessonsItemNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(lesson: Lesson, downloaded: Boolean) = binding.run {
            // Listeners are set again on every bind, so a recycled row always reports its current
            // lesson.
            itemView.setOnClickListener {
                onItemSelected(lesson, listOf(cover, name, slogan, metaLabel, container))
            }

            name.text = lesson.name
            // Tutorials use a different duration string and hide the difficulty meter below.
            val resId = if (lesson.isTutorial()) {
                R.string.event_meta_2_tutorial
            } else {
                R.string.event_meta_2
            }
            metaLabel.text = itemView.context.getString(resId, lesson.fullDurationMinutes)
            // Login state is read at bind time, so the like button changes only when the row is
            // rebound.
            like.setVisibleOrInvisible(StretchitApplication.state.isLogged())
            complexity.visibility = if (lesson.isTutorial()) View.GONE else View.VISIBLE
            // Each pip is lit when difficulty reaches its position; for example, difficulty 2
            // lights pips 1 and 2 and leaves 3 and 4 inactive, and 0 or less lights none.
            complexity1.setImageResource(
                if (lesson.difficulty >= 1) R.drawable.ic_complexity_active
                else R.drawable.ic_complexity_inactive
            )
            complexity2.setImageResource(
                if (lesson.difficulty >= 2) R.drawable.ic_complexity_active
                else R.drawable.ic_complexity_inactive
            )
            complexity3.setImageResource(
                if (lesson.difficulty >= 3) R.drawable.ic_complexity_active
                else R.drawable.ic_complexity_inactive
            )
            complexity4.setImageResource(
                if (lesson.difficulty >= 4) R.drawable.ic_complexity_active
                else R.drawable.ic_complexity_inactive
            )
            slogan.text = lesson.slogan
            isDownloaded.visibility = if (downloaded) View.VISIBLE else View.GONE
            // Any one of the three access flags unlocks the row; the same test gates schedule
            // below, so the icon and its click stay consistent.
            accessIcon.setImageResource(
                if (lesson.isHaveAccess || lesson.isFree() || lesson.isAvailable) {
                    R.drawable.ic_fi_plus_square
                } else {
                    R.drawable.ic_locked_new
                }
            )
            accessIcon.setOnClickListener {
                if (lesson.isHaveAccess || lesson.isFree() || lesson.isAvailable) {
                    schedule(lesson)
                }
            }


            // Posted so the cover is measured before the image size is requested
            cover.post {
                // Load errors show no_image.
                val url = lesson.image16x11?.original
                val imageLoader = Coil.imageLoader(cover.context)
                val req = ImageRequest.Builder(cover.context)
                    .data(url)
                    .target(cover)
                    .apply {
                        error(R.drawable.no_image)
                        diskCachePolicy(CachePolicy.ENABLED)
                        bitmapConfig(Bitmap.Config.ARGB_8888)
                        size(binding.cover.measuredWidth, binding.cover.measuredHeight)
                    }
                imageLoader.enqueue(req.build())
            }
        }
    }
}
