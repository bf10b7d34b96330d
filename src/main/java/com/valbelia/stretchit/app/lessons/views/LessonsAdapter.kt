/*
 * Shows lessons as RecyclerView rows built from LessonCellData lists submitted to this
 * ListAdapter, with LessonsDiffUtil deciding which rows need rebinding. onCreateViewHolder
 * inflates a row and onBindViewHolder passes the item at that position to ViewHolder.binding. That
 * method fills the text, like icon, difficulty dots, download mark and access icon, then queues a
 * Coil load of the cover image. User actions leave the adapter only through the constructor
 * callbacks. Login state is read from StretchitApplication.state during binding, so the like
 * button follows it only after a row is rebound.
 */
package com.valbelia.stretchit.app.lessons.views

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
import com.valbelia.stretchit.core_lib.extensions.disableTemporary
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrInvisible
import com.valbelia.stretchit.databinding.ActivityLessonsItemNewBinding
import com.valbelia.stretchit.ui.RemovableMark

/**
 * allowAddToSchedule (default true) decides both whether the plus icon can appear and whether
 * tapping the access icon schedules the lesson.
 */
class LessonsAdapter(
    val changeLike: (Lesson) -> Unit,
    private val onItemSelected: (Lesson, List<View>) -> Unit,
    private val addToSchedule: (Lesson) -> Unit,
    private val allowAddToSchedule: Boolean = true
) :
    ListAdapter<LessonCellData, LessonsAdapter.ViewHolder>(LessonsDiffUtil) {

    inner class ViewHolder(val binding: ActivityLessonsItemNewBinding) :
        RecyclerView.ViewHolder(binding.root), RemovableMark {
        /**
         * Set again on every bind, because holders are recycled and must not keep the downloaded
         * flag of a lesson shown earlier.
         */
        override var removable: Boolean = false

        /**
         * Returns the Boolean from View.post, which is true when the cover-loading Runnable was
         * queued.
         */
        fun binding(item: LessonCellData): Boolean {

            // Listeners are replaced on every bind so that each closure captures the current item
            // rather than the one this recycled holder showed before.
            binding.root.setOnClickListener {
                onItemSelected(
                    item.lesson,
                    listOf(binding.cover, binding.name, binding.slogan, binding.metaLabel, binding.container)
                )
                return@setOnClickListener
            }

            val lesson = item.lesson
            // Free lessons and bought lessons both count as accessible.
            val access = lesson.isFree() || item.isBought
            binding.name.text = lesson.name
            binding.like.setImageResource(if (lesson.isFavorite) R.drawable.ic_liked else R.drawable.ic_unliked)
            binding.like.setOnClickListener {
                it.disableTemporary()
                changeLike(lesson)
            }
            binding.like.setVisibleOrInvisible(StretchitApplication.state.isLogged())
            binding.metaLabel.text =
                itemView.context.getString(if (lesson.isTutorial()) R.string.event_meta_2_tutorial else R.string.event_meta_2,
                    lesson.fullDurationMinutes)

            binding.complexity.visibility = if (lesson.isTutorial()) View.GONE else View.VISIBLE
            // Fills dots up to difficulty, e.g. difficulty 2 makes dots 1 and 2 active and dots 3
            // and 4 inactive; a value of 0 or below leaves all four inactive.
            binding.complexity1.setImageResource(if (lesson.difficulty >= 1) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            binding.complexity2.setImageResource(if (lesson.difficulty >= 2) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            binding.complexity3.setImageResource(if (lesson.difficulty >= 3) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)
            binding.complexity4.setImageResource(if (lesson.difficulty >= 4) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive)

            binding.slogan.text = lesson.slogan
            binding.isDownloaded.visibility = if (item.downloaded) View.VISIBLE else View.GONE
            removable = item.downloaded

            binding.accessIcon.visibility = View.VISIBLE
            // The plus icon is also shown when isAvailable is true without access; the click
            // handler below checks only access, so such a tap opens the lesson instead of
            // scheduling it.
            var isPlusIcon =
                allowAddToSchedule && (item.lesson.isAvailable || access)
            binding.accessIcon.setImageResource(if (isPlusIcon) R.drawable.ic_fi_plus_square else R.drawable.ic_locked_new)
            // Tutorials never show the plus icon, but they keep the lock icon when they are not
            // accessible.
            if (isPlusIcon && lesson.isTutorial()) binding.accessIcon.gone()
            binding.accessIcon.setOnClickListener {
                it.disableTemporary()
                if (allowAddToSchedule && access) {
                    addToSchedule(item.lesson)
                } else {
                    // Passes the same five views as the row click, so tapping a locked icon
                    // behaves like tapping the row.
                    onItemSelected(
                        item.lesson,
                        listOf(binding.cover, binding.name, binding.slogan, binding.metaLabel, binding.container)
                    )
                }
            }

            // The load runs after layout so that measuredWidth and measuredHeight are real values
            // rather than 0 when they are used as the request size.
            return binding.cover.post {
                val loader = Coil.imageLoader(binding.cover.context)
                val request = ImageRequest.Builder(binding.cover.context)
                    .data(lesson.image16x11?.original)
                    .target(binding.cover)
                    .error(R.drawable.no_image)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .size(binding.cover.measuredWidth, binding.cover.measuredHeight)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                loader.enqueue(request)
            }

        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ActivityLessonsItemNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding(getItem(position))
    }

}
