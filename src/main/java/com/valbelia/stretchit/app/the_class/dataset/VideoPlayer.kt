/*
 * Plays one lesson on a local ExoPlayer and, when a cast session appears, hands playback to an
 * optional CastPlayer, sending transport calls to whichever player is current. playVideo loads the
 * local player. init attaches the view, opens a media session and registers for cast availability.
 * The cast callbacks then move the shared listener, the view and the position between the two
 * players. The media session is rebuilt on each switch so that it wraps the newly active player.
 * release frees both players and the session.
 */
package com.valbelia.stretchit.app.the_class.dataset

import androidx.media3.exoplayer.source.MediaSource
import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerView
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.sendTapButtonEvent

class VideoPlayer(
    private val activity: Activity,
    private val localPlayer: ExoPlayer,
    private val castPlayer: CastPlayer?,
    private val lesson: Lesson,
    private val onCastStop: () -> Unit,
    private val onCastStart: () -> Unit,
    private val listener: Player.Listener,
    private val cachedFileUrl: String?,
    private val mediaSourceFactory: MediaSource.Factory,
) {

    private var currentPlayer: Player? = localPlayer

    private var mediaSession: MediaSession? = null

    private var playerView: PlayerView? = null

    fun setVolume(value: Int) {
        // Maps a 0–100 level to ExoPlayer's 0f–1f range; for example, 50 becomes 0.5f. Only the
        // local player's volume is changed.
        localPlayer.setVolume(0f + value / 100f)
    }

    fun setSpeed(value: Float) {
        localPlayer.setPlaybackSpeed(value)
        // Speed is applied to both players so that it carries over when playback switches between
        // them.
        castPlayer?.setPlaybackSpeed(value)
    }

    fun playVideo() {
        val localPlayer = localPlayer
        // A cached file is loaded directly as a MediaItem. A remote link instead goes through
        // mediaSourceFactory.
        if (cachedFileUrl != null) {
            val mediaItem = MediaItem.fromUri(cachedFileUrl)
            localPlayer.setMediaItem(mediaItem)
        } else {
            val videoUrl = lesson.get720QualityLink()
            // With no 720 link, an error event is built and nothing is loaded, yet prepare and
            // play still run below.
            if (videoUrl == null) {
                BehavioralActionEvent(
                    BehavioralActions.TrainingError(lesson, 0, "empty get720QualityLink")
                )
            }
            videoUrl?.let {
                val mediaItem = MediaItem.fromUri(videoUrl)
                val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
                localPlayer.setMediaSource(mediaSource)
            }
        }
        with(localPlayer) {
            prepare()
            setPlayWhenReady(true)
            // The listener starts on the local player; castVideo and stopCasting move it so that
            // only the current player reports to it.
            addListener(listener)
        }
    }


    fun prepare() {
        currentPlayer?.prepare()
    }

    fun resume() {
        currentPlayer?.play()
    }

    fun pause() {
        currentPlayer?.pause()
    }

    fun seek(position: Long) {
        currentPlayer?.seekTo(position)
    }

    fun stop() {
        currentPlayer?.stop()
    }

    fun release() {
        mediaSession?.release()
        mediaSession = null
        localPlayer.release()

        castPlayer?.release()
        playerView = null
    }

    fun isLocalPlayerActive() = localPlayer == currentPlayer

    /**
     * With no current player, playWhenReady falls back to true, so this returns false (not
     * paused).
     */
    fun isPause() = (currentPlayer?.playWhenReady ?: true).not()

    /**
     * Returns 0 when there is no current player.
     */
    fun getPosition() = currentPlayer?.getCurrentPosition() ?: 0L

    /**
     * Must run before cast events can be handled, because it installs the availability listener
     * and sets the view that later switches update.
     */
    fun init(playerView: PlayerView) {
        Log.i("VideoPlayer", "init")
        this.playerView = playerView
        initLocalPlayer()
        initCastPlayer()
    }

    private fun initLocalPlayer() {
        playerView?.setPlayer(localPlayer)
        createSession(localPlayer)
    }

    private fun initCastPlayer() {
        castPlayer?.setSessionAvailabilityListener(CastAvailabilityListener())
    }

    /**
     * Replaces any existing session with one around the current player.
     */
    fun startSession() {
        currentPlayer?.let { createSession(it) }
    }

    fun stopSession() {
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * The position is read before the local player is paused, and the listener is detached from
     * the old player before being attached to the cast one.
     */
    private fun castVideo() {
        sendTapButtonEvent(lesson.name + "-view", "cast-local")
        // The tap event is sent even when no cast player exists.
        if (castPlayer == null) return

        castPlayer.apply {
            createSession(this)
            val posMs = localPlayer.currentPosition
            currentPlayer?.removeListener(listener)
            localPlayer.setPlayWhenReady(false)
            onCastStart()
            currentPlayer = this
            this.addListener(listener)
            playerView?.setPlayer(this)
            val metadata =
                MediaMetadata.Builder().apply {
                    setTitle(lesson.name)
                    setSubtitle(lesson.slogan)
                    setArtworkUri(lesson.image16x11?.original?.let { Uri.parse(it) })
                }.build()
            val mediaItem = MediaItem.Builder().apply {
                setMediaMetadata(metadata)
                // Uses the 1080 link; the URI is null when the lesson has none.
                setUri(lesson.get1080QualityLink()?.let { Uri.parse(it) })
                setMimeType("video")
            }.build()
            // Continue on the cast device from the local position; on failure playback returns to the local player
            runCatching {
                // posMs sets the start point; for example, 42000 resumes the cast at 42 s.
                this.setMediaItem(
                    mediaItem,
                    posMs
                )
            }.onFailure {
                Log.e("VideoPlayer", "castVideo setMediaItem failed", it)
                stopCasting()
                localPlayer.seekTo(posMs)
            }
        }
    }

    private fun stopCasting() {
        sendTapButtonEvent(lesson.name+"-view", "cast-google")
        Log.i("VideoPlayer","stopCasting")
        if (castPlayer != null) {
            // The cast position is captured before stop so that the local player can resume from
            // the same point.
            val posMs = castPlayer.currentPosition
            currentPlayer?.removeListener(listener)
            castPlayer.stop()
            onCastStop()
            currentPlayer = localPlayer
            currentPlayer?.addListener(listener)
            playerView?.setPlayer(localPlayer)
            localPlayer.seekTo(posMs)
            localPlayer.setPlayWhenReady(true)
            createSession(localPlayer)
        }
    }

    inner class CastAvailabilityListener : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            castVideo()
        }

        override fun onCastSessionUnavailable() { stopCasting() }
    }

    private fun createSession(player: Player) {
        // Only one session is kept; the old one is released before the new one replaces it.
        mediaSession?.release()
        MediaSession.Builder(activity, player)
            .setId("Stretchit${System.currentTimeMillis()}")
            .build()
            .apply {
                mediaSession = this
                // Sets the lesson's title, subtitle, artwork and description on whichever player
                // the session wraps.
                this.player.playlistMetadata = MediaMetadata.Builder().apply {
                    setTitle(lesson.name)
                    setSubtitle(lesson.slogan)
                    setArtworkUri(lesson.image16x11?.original?.let { Uri.parse(it) })
                    setDescription(lesson.mobile_description)
                }.build()
            }
    }
}
