/*
 * Shows a list of challenges and plays a preview video in only the cell whose id equals
 * currentPlayingChallengeId, with one ExoPlayer shared by all cells. Each holder observes that
 * LiveData and calls onChangeActiveCell on every change. When its id becomes active, it attaches
 * the player, sets the preview source, seeks to any saved position and prepares. When another id
 * becomes active, it stores the position in the video view's tag, freezes the current frame into
 * the cover image and detaches. A click passes the challenge and its live or saved position to
 * onItemsClicked.
 */
package com.valbelia.stretchit.app.challenges

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.invisible
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentChallengesItemSingleBinding
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.toMediaItem

class ChallengesAdapter(private val lifecycleOwner: LifecycleOwner, private val player: ExoPlayer, private val onItemsClicked: (Challenge, Long) -> Unit) :
    ListAdapter<Challenge, ChallengesAdapter.Holder>(ChallengesDiffUtil.INSTANCE) {
    /**
     * The id of the challenge whose cell owns the shared player; holders compare it against
     * Challenge.id.
     */
    val currentPlayingChallengeId = MutableLiveData<Int>()


    inner class Holder(val binding: FragmentChallengesItemSingleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Set only while the cell is active and run once when it stops being active, after which
        // it is reset to a no-op.
        var localDisable: () -> Unit = {}
        private var activeObserver: Observer<Int>? = null
        private var listener: Player.Listener = object : Player.Listener {

            // Hides the cover image once the player reports STATE_READY, so the video shows
            // through.
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    binding.coverImage.invisible()
                }
            }

        }

        fun onChangeActiveCell(it: Int, challenge: Challenge) {
            if (it == challenge.id) {
                binding.coverVideo.player = player
                localDisable = {
                    binding.coverVideo.player?.let {
                        val position = it.currentPosition
                        binding.coverVideo.tag = position
                        if (position > 0) {
                            // Takes the current frame so the cell still shows a picture after the
                            // player is detached.
                            val bitmap = (binding.coverVideo.videoSurfaceView as TextureView).bitmap
                            if (bitmap != null) {
                                // A transparent top-left pixel is read as no frame rendered yet,
                                // so the loaded cover stays in place.
                                if (bitmap.getPixel(0, 0) == Color.TRANSPARENT) {
                                    // not render first frame
                                } else {
                                    binding.coverImage.setImageBitmap(bitmap)
                                }
                            }

                        }
                    }

                }

                val factory = (VideoListUtil.mediaSourceFactory)
                // With no preview, this returns with the player already attached but before the
                // listener is added or prepare is called.
                val mediaItem = challenge.video_preview?.toMediaItem() ?: return


                val source = factory.createMediaSource(mediaItem)
                (player as ExoPlayer).setMediaSource(source)


                binding.coverVideo.player?.addListener(listener)

                (binding.coverVideo.tag as? Long)?.let { position ->
                    (player as ExoPlayer).seekTo(position)
                }
                (player as ExoPlayer).prepare()
            } else {
                // This must run before the player is detached below, because it reads the position
                // through coverVideo.player.
                localDisable()
                localDisable = {}
                binding.coverVideo.player?.removeListener(listener)
                binding.coverVideo.player = null
                binding.coverImage.visible()
            }
        }

        fun bind(model: Challenge) {
            // Clears the saved position so a recycled holder never seeks to another challenge's
            // position.
            binding.coverVideo.tag = null
            binding.name.text = model.name
            binding.info.text = model.getInfo(itemView.context)
            // Applies the current state at once; -1 is used when no id has been set yet.
            onChangeActiveCell(currentPlayingChallengeId.value ?: -1, model)
            // Removes the previous model's observer so a recycled holder reacts only for the model
            // it now shows.
            activeObserver?.let { currentPlayingChallengeId.removeObserver(it) }
            activeObserver = Observer<Int> { onChangeActiveCell(it, model) }
                .also { currentPlayingChallengeId.observe(lifecycleOwner, it) }


            // The lock shows only when none of the three access flags is true.
            binding.lock.isVisible = !model.is_available && !model.is_joined && !model.isHaveAccess
            // The video view stays hidden until the cover loads, and then it takes that image as
            // its artwork.
            binding.coverVideo.gone()
            binding.coverImage.load(model.image_preview?.original) {
                placeholder(ColorDrawable(Color.WHITE))
                error(R.drawable.no_image)
                scale(Scale.FILL)
                target(onSuccess = {
                    binding.coverVideo.setDefaultArtwork(it)
                    binding.coverVideo.visible()
                    binding.coverImage.setImageDrawable(it)
                })
                bitmapConfig(Bitmap.Config.ARGB_8888)
            }
            // The active cell reports the player's live position, and other cells report their
            // saved tag or 0.
            itemView.setOnClickListener {
                // Reads the shared player only when this cell is the one playing.
                val time = if (currentPlayingChallengeId.value == model.id) {
                    (player as ExoPlayer).currentPosition
                } else {
                    (binding.coverVideo.tag as? Long) ?: 0L
                }
                onItemsClicked(model, time)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = FragmentChallengesItemSingleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }


}
