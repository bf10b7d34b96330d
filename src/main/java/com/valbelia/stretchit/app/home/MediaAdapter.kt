/*
 * Shows media photos in a RecyclerView alongside an add-photo tile, choosing the holder type for
 * each item. A Media whose id is -1 stands for the add tile instead of a photo. Photo rows load
 * the 256-pixel square image with Glide and report their adapter position when tapped. The add
 * tile calls addPhoto.
 */
package com.valbelia.stretchit.app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.databinding.FragmentStatisticsAddPhotoItemBinding
import com.valbelia.stretchit.databinding.FragmentStatisticsPhotoItemBinding

class MediaAdapter(
    val onItemSelected: (position: Int) -> Unit,
    val addPhoto: () -> Unit,
) : ListAdapter<Media, RecyclerView.ViewHolder>(MediaDiffUtil) {

    /**
     * The enum ordinals serve as the view type ints. getItemViewType and onCreateViewHolder both
     * compare against them, so the two always agree.
     */
    enum class HolderType {
        MEDIA,
        ACTION
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).id == -1)
            HolderType.ACTION.ordinal
        else
            HolderType.MEDIA.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == HolderType.ACTION.ordinal)
            return ActionHolder(FragmentStatisticsAddPhotoItemBinding.inflate(layoutInflater, parent, false))
        return PhotoHolder(FragmentStatisticsPhotoItemBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * An ActionHolder shows nothing that depends on the item. Its click listener is attached once
     * in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoHolder -> holder.bind(getItem(position))
            is ActionHolder -> {
                // no need
            }
        }
    }

    inner class PhotoHolder(val binding: FragmentStatisticsPhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Media) {
            Glide.with(binding.photo)
                .load(item.images.s3_square_256)
                .into(binding.photo)


            itemView.setOnClickListener {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects later moves. It can be NO_POSITION (-1) if the holder has already been
                // removed.
                onItemSelected(absoluteAdapterPosition)
            }
        }

    }

    inner class ActionHolder(val binding: FragmentStatisticsAddPhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                addPhoto()
            }
        }
    }

}
