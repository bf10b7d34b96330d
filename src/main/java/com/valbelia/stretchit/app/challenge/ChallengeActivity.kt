/*
 * Shows one program, a Challenge passed in the launching intent, with its name, date and HTML
 * description, a cover image and a looping preview video, and offers a join button. Every join
 * attempt goes through join(). A signed-out user is sent to sign-in with isNeedJoin set, and
 * onResume retries the join on return. A user without access is sent to the paywall. Otherwise the
 * join contract is launched, and a scheduled result opens JoinedChallengeActivity. The ExoPlayer
 * is built in setupAfterCreate, played in onStart, paused in onStop and released in onDestroy.
 */
package com.valbelia.stretchit.app.challenge

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import coil.load
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.join_challenge.JoinProgram
import com.valbelia.stretchit.app.join_challenge.joinChallenge
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.disableTemporary
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.ActivityChallengeBinding
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.AmplitudaCommandsUseCase
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.android.ext.android.inject

class ChallengeActivity : ViewBindingActivity<ActivityChallengeBinding>() {
    private var player: ExoPlayer? = null
    private val viewModel: ChallengeViewModel by inject()
    /**
     * Read once, on first access. API 33 and up uses the typed getParcelableExtra; older versions
     * cast the untyped result. The intent must carry a Challenge under "challenge", which start()
     * always puts.
     */
    private val challenge: Challenge by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("challenge", Challenge::class.java)
        } else {
            intent.getParcelableExtra("challenge") as? Challenge
        }
        extra!!
    }
    private val recommendedComplexity:String? by lazy {
        intent.getStringExtra("recommendedComplexity")
    }
    /**
     * Falls back to 0 when start() got no seekVideo, so the preview then plays from its beginning.
     */
    private val seek : Long by lazy {
        intent.getLongExtra("SEEK_VIDEO", 0L)
    }
    /**
     * Back clears isChallengeJoined before closing, so no screen reads a stale joined state
     * afterwards.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isChallengeJoined = false
            finish()
        }
    }
    /**
     * Only asks for the permission; the grant result is not used.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }
    companion object {
        /**
         * Companion flags are process-wide statics, so any screen can read or set them between
         * launches.
         */
        var isChallengeJoined = false
        var isNeedJoin = false
        fun start(context: Context, program: Challenge, recomendedLevel:String?=null, seekVideo:Long?=null) {
            context.startActivity(Intent(context, ChallengeActivity::class.java).apply {
                putExtra("challenge", program)
                // With no explicit level, the level stored in QuizeStore is used. For example,
                // programLevel "x" with recomendedLevel null gives the extra "x".
                putExtra("recommendedComplexity", recomendedLevel ?: QuizeStore.programLevel)
                if (seekVideo != null) {
                    putExtra("SEEK_VIDEO", seekVideo)
                }
            })
            // Cleared after each launch, so a stored quiz level applies to the next opened program
            // only.
            QuizeStore.programLevel = null
        }
    }
    /**
     * A null result means nothing was scheduled, and the screen stays as it is.
     */
    private val joinLauncher = registerForActivityResult(joinChallenge) { scheduledChallenge: Challenge? ->
        if (scheduledChallenge != null) {
            sendViewScreenEvent("${scheduledChallenge.name}-program-scheduled")
            // Any exception from building or showing the dialog is dropped, and the screen stays
            // open.
            runCatching {
                // Dismissing the dialog and tapping its positive button run the same steps: flag
                // joined, open the joined screen for the scheduled id, then close this one.
                val dialog = OkDialogDismiss.newInstance(getString(2131952859), getString(2131952367), {}) {
                    isChallengeJoined = true
                    JoinedChallengeActivity.start(this, scheduledChallenge.id)
                    finish()
                }
                dialog.onPositiveClick = {
                    isChallengeJoined = true
                    JoinedChallengeActivity.start(this, scheduledChallenge.id)
                    finish()
                }
                dialog.show(supportFragmentManager, null)
            }
        }
    }
    override fun onDestroy() {
        player?.let {
            it.release()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so access gained on the paywall or sign-in screen hides the
        // lock when the user returns.
        binding.lockIcon.isVisible = !challenge.is_available && !viewModel.isHaveAllAccess
        isChallengeJoined = false
        // isNeedJoin is set by join() before sending the user to sign in. It is cleared before
        // calling join() again, so one sign-in triggers one retry; if the user is still signed
        // out, join() sets it again.
        if (isNeedJoin) {
            isNeedJoin = false
            join()
        }
    }
    override fun onStart() {
        super.onStart()
        player?.apply { this.play() }
    }
    override fun onStop() {
        player?.apply { this.pause() }
        super.onStop()
    }
    private fun join() {
        if (viewModel.isLogged) {
            if (challenge.is_available || viewModel.isHaveAllAccess) {
                // Zero enter and exit animation resources, so the join screen appears without a
                // transition.
                val options = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0)
                joinLauncher.launch(JoinProgram(challenge, recommendedComplexity), options)
            } else {
                startPaywall(viewModel.isNeedWebUpdate)
            }
        } else {
            // Remembered so that onResume resumes the join after sign-in returns.
            isNeedJoin = true
            SignActivity.start(this)
        }
    }

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        // Draws under the system bars; the insets listener below keeps the back button clear of
        // the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        sendViewScreenEvent("${challenge.name}-program-description")
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.backButton.setMargins(
                top = 10.toPx + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            insets
        }
        binding.descriptionLabel.text =
            Html.fromHtml(challenge.description ?: "", Html.FROM_HTML_MODE_LEGACY)
        binding.nameLabel.text = challenge.name
        // Individual programs show a fixed label; shared ones show their start_time as a short
        // date.
        binding.dateLabel.text = if (challenge.is_individual) {
            getString(R.string.screen_join_dialog_label_individual)
        } else {
            getString(R.string.screen_join_dialog_label_date_value,
                DateUtils.asShortDate.format(challenge.start_time))
        }
        // The loaded preview image becomes the background of the video view
        binding.coverImage.load(
            data = challenge.image_preview?.original,
        ) {
            target(
                onSuccess = { result ->
                    binding.coverVideo.background = result
                }
            )
            // Decodes the cover as ARGB_8888 bitmaps.
            bitmapConfig(Bitmap.Config.ARGB_8888)
        }

        val factory = ExoPlayer.Builder(this)
            .setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory).build()
            .apply {
                    try {
                        // A null video_preview throws here and is caught below. The toast is
                        // shown, and the player stays unprepared with no media.
                        val mediaSource: MediaSource = VideoListUtil.mediaSourceFactory
                            .createMediaSource(MediaItem.fromUri(challenge.video_preview!!))
                        // The video view becomes visible only once a frame renders, so until then
                        // the cover image set as its background is what shows.
                        this.addListener(object : Player.Listener{
                            override fun onRenderedFirstFrame() {
                                super.onRenderedFirstFrame()
                                binding.coverVideo.visible()
                            }
                        })
                        this.repeatMode = Player.REPEAT_MODE_ALL
                        this.setMediaSource(mediaSource)
                        this.playWhenReady = true
                        // Seeks before prepare(), so loading starts at the requested offset rather
                        // than at zero.
                        this.seekTo(seek)
                        this.prepare()
                        binding.coverVideo.player = this
                    } catch (e: Exception) {
                        CustomToast.show(this@ChallengeActivity, 2131952594)
                    }
            }
        // Stored even when media setup failed, so the lifecycle methods still play, pause and
        // release it.
        player = factory
        binding.joinButton.setOnClickListener {
            join()
            // Briefly disables the button so a double tap does not launch the join flow twice.
            it.disableTemporary()
            AmplitudaCommandsUseCase.sendCustomerEvent("${challenge.name}-program-description", "join")
        }
        binding.backButton.setOnClickListener { finish() }

        val slideInAnimation: Animation = AnimationUtils.makeInAnimation(this, true)
        listOf(binding.nameLabel,binding.dateLabel).forEach {
            it.startAnimation(slideInAnimation)
        }

        val slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim)
        slideUpAnimation.interpolator = DecelerateInterpolator()
        listOf(binding.descriptionLabel, binding.joinButton).forEach {
            it.startAnimation(slideUpAnimation)
        }

        when {
            // The request is made only on API 33 and up, and only when the permission is not yet
            // granted.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {}

            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {}

            else -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Registered last, so the back handler is in place once setup finishes.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // An application-wide flag that starts the join flow right away. It is reset before join()
        // runs, so it fires only once.
        if (StretchitApplication.isNeedRescheduleTime()) {
            StretchitApplication.setNeedRescheduleTime(false)
            join()
        }
    }
    override fun makeBinding(inflater: LayoutInflater) = ActivityChallengeBinding.inflate(inflater)
}
