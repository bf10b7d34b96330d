/*
 * Backs the photo pager with one ViewPhotoFragment per Media item. Replacement lists are applied
 * through a DiffUtil diff, so the pager receives fine-grained change notifications rather than a
 * full reset.
 */
package com.valbelia.stretchit.app.statistics.photo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valbelia.stretchit.core_lib.dataset.Media

class PhotoAdapter(
    parent: FragmentActivity,
    items: List<Media>
) : FragmentStateAdapter(parent) {

    var items = items

    override fun createFragment(position: Int): Fragment {
        return ViewPhotoFragment(items[position])
    }

    override fun getItemCount() = items.size

    fun submitList(newList: List<Media>, onChanged: () -> Unit) {
        // The diff is computed against the old items before they are replaced. It is then
        // dispatched, so the notifications match the new list, and onChanged runs afterwards.
        val diff = DiffUtil.calculateDiff(MediaViewerDiffUtil(items, newList))
        this.items = newList
        diff.dispatchUpdatesTo(this)
        onChanged()
    }

}
