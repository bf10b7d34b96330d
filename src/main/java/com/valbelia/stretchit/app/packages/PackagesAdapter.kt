/*
 * Displays packages as list cells with a name, an info line, a cover image and a video preview,
 * sharing one ExoPlayer among the cells. The cell whose package id equals currentPlayingPackageId,
 * or the first package while that value is null, is the active one. Every ViewHolder observes that
 * LiveData through lifecycleOwner and switches itself on or off in handleChangeActiveCell. An
 * active cell attaches the player, loads the package's preview video and prepares it. A cell that
 * goes inactive detaches the player and keeps its last frame as the cover.
 */
package com.valbelia.stretchit.app.packages

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.extensions.invisible
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentPackagesItemBinding
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.toMediaItem

class PackagesAdapter(
    private val player: ExoPlayer,
    private val getTextSize: () -> Int,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (Package) -> Unit,
): ListAdapter<Package, PackagesAdapter.ViewHolder>(PackagesDiffUtil) {

    /**
     * Setting this switches the video to the matching cell, since every bound holder observes it;
     * null leaves the first package active.
     */
    val currentPlayingPackageId = MutableLiveData<Int?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FragmentPackagesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder) {
        bind(getItem(position))
    }

    inner class ViewHolder(val binding: FragmentPackagesItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs when the cell stops being active, to save the position and the last frame; it is an
         * empty lambda while the cell is inactive.
         */
        var localDisable = {}
        private var playingIdObserver: Observer<Int?>? = null
        /**
         * Hides the cover only once the player reports STATE_READY, so the image stays visible
         * until the video can show frames.
         */
        private var listener = object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == ExoPlayer.STATE_READY) binding.coverImage.invisible()
            }

        }

        fun bind(pack: Package) = with(binding) {
            // Holders are reused for other packages, so state from the previous bind is cleared,
            // including any saved playback position in the tag.
            localDisable = {}
            coverVideo.tag = null

            itemView.tag = pack.id

            name.text = pack.name
            // The package's info line, as PackagesScreen writes it (this version's Package has no info field).
            info.text = if (pack.isTutorial()) itemView.context.getString(R.string.tutorial_lessons, pack.count_lessons)
                else itemView.context.getString(R.string.lessons_duration, pack.count_lessons, pack.duration.toInt().toString())
            info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize().toFloat())

            // Posting waits for layout, so measuredWidth and measuredHeight are real sizes when
            // they are passed to the loader.
            coverImage.post {
                try {
                    coverImage.load(pack.image_preview.original) {
                        error(R.drawable.no_image)
                        size(coverImage.measuredWidth, coverImage.measuredHeight)
                        diskCachePolicy(CachePolicy.ENABLED)
                        target(
                            onSuccess = {
                                coverVideo.background = it
                                coverImage.setImageDrawable(it)
                            }
                        )
                        bitmapConfig(Bitmap.Config.ARGB_8888)
                    }
                } catch (e: Throwable) {
                    // Cover image loading failures are ignored
                }
            }

            // currentList.first() would throw on an empty list, but a position is being bound
            // here, so the list has at least one item.
            val id = currentPlayingPackageId.value ?: currentList.first().id
            handleChangeActiveCell(pack, id)

            // Without removing the old observer, a reused holder would keep reacting for its
            // previous package and could attach the player to the wrong cell.
            playingIdObserver?.let { currentPlayingPackageId.removeObserver(it) }
            playingIdObserver = Observer<Int?> {
                handleChangeActiveCell(pack, it)
            }.also { currentPlayingPackageId.observe(lifecycleOwner, it) }

            root.setOnClickListener {
                onItemClicked(pack)
            }
        }

        fun handleChangeActiveCell(pack: Package, id: Int?) = with(binding) {
            if (id == null || id != pack.id) {
                // This must run before the player is detached, because it reads the position and
                // the frame from the attached player.
                localDisable()
                localDisable = {}
                coverVideo.player?.removeListener(listener)
                coverVideo.player = null
                coverImage.visible()
            } else {
                coverVideo.player = player
                // Remembers the playback position and shows the last frame when this cell gets deactivated
                localDisable = {
                    coverVideo.player?.let {
                        // The position in milliseconds is kept in the tag so that reactivating the
                        // cell can seek back to it.
                        val position = it.currentPosition.apply {
                            coverVideo.tag = this
                        }
                        if (position > 0) {
                            // The cast only works when the video view renders to a TextureView; a
                            // zero position skips the grab, because no frame has been shown.
                            val bm = (coverVideo.videoSurfaceView as TextureView).bitmap
                            coverImage.setImageBitmap(bm)
                        }
                    }
                }
                val mediaSource = VideoListUtil.mediaSourceFactory
                    .createMediaSource(pack.video_preview.toMediaItem())
                player.setMediaSource(mediaSource)
                coverVideo.player?.addListener(listener)
                // A Long tag means an earlier deactivation of this same binding saved a position,
                // so playback resumes there instead of at the start.
                val tag = coverVideo.tag
                val position = if (tag is Long) tag else null
                position?.let { player.seekTo(it) }
                player.prepare()
            }
        }

    }

}
