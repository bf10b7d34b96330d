/*
 * Shows one media image in a fragment. The media travels in the fragment arguments under "media"
 * and is read back on each access. When the view is created, Glide loads the 1024 square image
 * into the image view, with a transparent placeholder and error image and no fade animation.
 */
package com.valbelia.stretchit.app.statistics.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingFragment
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.databinding.ActivityPhotoItemBinding

class ViewPhotoFragment() : ViewBindingFragment<ActivityPhotoItemBinding>() {

    // The photo goes into the arguments, so a fragment that the system restores shows it again.
    constructor(media: Media) : this() {
        arguments = bundleOf("media" to media)
    }

    /**
     * Throws if the fragment has no arguments or no "media" entry, as happens when the no-arg
     * constructor is used alone.
     */
    val media: Media get() = requireArguments().getParcelable("media")!!

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ActivityPhotoItemBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(binding.root.context)
            .load(media.images.s3_square_1024)
            .placeholder(R.color.transparent)
            .error(R.color.transparent)
            .dontAnimate()
            .into(binding.imageView)
    }

}
