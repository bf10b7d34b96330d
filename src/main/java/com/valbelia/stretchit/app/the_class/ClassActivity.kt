/*
 * Plays one lesson's video in a full-screen activity, on a local ExoPlayer or on a Cast device,
 * and switches between a portrait layout and a landscape layout whose controls hide themselves.
 * The lesson comes from the intent and selects a downloaded file when one exists, otherwise a
 * cached HTTP stream. ClassViewModel drives the screen: its playing time moves the seek bars,
 * labels and calories, and its seek, volume, speed, flip and after-class flows are applied to the
 * player. Player callbacks flow back into the view model and into behavioral events. The
 * orientation, isShowedControls, controlTimer and job fields are shared by the layout, tap and
 * playback callbacks.
 */
package com.valbelia.stretchit.app.the_class

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnticipateInterpolator
import android.widget.SeekBar
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.cast.CastPlayer
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.valbelia.stretchit.DownloadManagerUtil
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.AfterClassActivity
import com.valbelia.stretchit.app.the_class.config_menu.ConfigMenuEvent
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuView
import com.valbelia.stretchit.app.the_class.dataset.AfterClassAction
import com.valbelia.stretchit.app.the_class.dataset.CustomPolicy
import com.valbelia.stretchit.app.the_class.dataset.VideoPlayer
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.invisible
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.ActivityClassBinding
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.fullmmss
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

class ClassActivity : ViewBindingActivity<ActivityClassBinding>(), Player.Listener {


    /**
     * Built on first use, which is the init call in onCreate; that access also builds _player,
     * cacheUtil, lesson and mediaSourceFactory. PUBLICATION mode lets a concurrent first access
     * run the initializer more than once, but only the first result is kept.
     */
    private val videoPlayer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The shared Cast context can be null here, so a CastPlayer is created only when it
        // exists.
        val castContext = CastContext.getSharedInstance()
        // Receives the activity both as context and as its Player.Listener, the show and hide
        // callbacks for the local video view, and the downloaded file path. The path is null
        // unless cacheUtil reports a completed download.
        VideoPlayer(
            this,
            _player,
            castContext?.let { CastPlayer(it) },
            lesson,
            { showLocalPlayer() },
            { hideLocalPlayer() },
            this,
            if (cacheUtil.isDownloaded()) cacheUtil.filePath else null,
            mediaSourceFactory
        )
    }
    /**
     * Its result decides two things: the file path handed to videoPlayer, and whether _player gets
     * the streaming media source factory.
     */
    private val cacheUtil by lazy {
        // the 720p download is used only when the single-file download is missing
        val videoUtil = DownloadManagerUtil(this, lesson.get720QualityLink() ?: "")
        // If neither download is complete, this single-file util is still returned, and its
        // isDownloaded() then sends playback to the network path.
        val singleVideoUtil = DownloadManagerUtil(this, lesson.url_single_file ?: "")
        if (videoUtil.isDownloaded() && !singleVideoUtil.isDownloaded()) videoUtil else singleVideoUtil
    }
    /**
     * The listener is a plain SimpleOnGestureListener, so feeding events to it triggers no gesture
     * callbacks here.
     */
    private val gDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(this, GestureDetector.SimpleOnGestureListener())
    }
    /**
     * Attached to the video surface in onCreate. It consumes every touch by returning true and
     * acts only when the finger lifts.
     */
    private val touchListener by lazy {
        object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                gDetector.onTouchEvent(motionEvent)
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // In landscape with the controls hidden, a tap reveals them. In every other
                    // case it toggles playback; see toggleControls.
                    toggleControls()
                }
                return true
            }
        }
    }
    private val viewModel: ClassViewModel by viewModel()
    /**
     * The "lesson" extra is required. If it is missing or has another type, the !! throws on first
     * access, and the first access is the screen event in onCreate.
     */
    private val lesson: Lesson by lazy {
        // From API 33 the typed overload is used. Older versions use the untyped call with a safe
        // cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("lesson", Lesson::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("lesson") as? Lesson
        }!!
    }
    /**
     * Optional scheduled event from the intent. Its id and challenge are reported at training
     * start and passed to viewModel.resume.
     */
    private var event: ScheduledEvent? = null
    /**
     * True while the landscape controls are raised. showLandscapeControls and
     * hideLandscapeControls keep it in step.
     */
    private var isShowedControls = false
    /**
     * Set in onCreate and on every configuration change. toggleControls and togglePlay read it to
     * decide whether auto-hide applies.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Playing time seen at the previous playingTimeOutput update. It is used to add only the newly
     * played delta.
     */
    private var lastPlayedPosition = 0.0
    private var totalPlayedSeconds = 0.0
    /**
     * Landscape auto-hide timer. Each scheduling site cancels the previous timer first, so at most
     * one pending hide comes from it.
     */
    private var controlTimer: Timer? = null
    override fun makeBinding(inflater: LayoutInflater) = ActivityClassBinding.inflate(inflater)

    /**
     * Playback starts as soon as the player is built, because playWhenReady is set and prepare()
     * is called inside the initializer.
     */
    private val _player: ExoPlayer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ExoPlayer.Builder(this)
            .setLoadControl(VideoListUtil.getClassLoadControl())
            .setTrackSelector(trackSelector)
            .apply {
                // With a downloaded file the builder's default factory is kept. Otherwise the
                // cache-backed DefaultMediaSourceFactory streams the lesson.
                if (!cacheUtil.isDownloaded() || cacheUtil.filePath == null) {
                    setMediaSourceFactory(defaultMediaSourceFactory)
                }
            }.build().apply {
                playWhenReady = true
                // Fills the surface and crops any overflow instead of letterboxing.
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                prepare()
            }
    }
    private val httpDataSourceFactory by lazy {
        DefaultHttpDataSource.Factory().apply {
            // Allows redirects that switch between http and https, which the HTTP data source
            // refuses by default.
            setAllowCrossProtocolRedirects(true)
        }
    }

    /**
     * Progressive sources read through the cache. Load errors are handled by CustomPolicy instead
     * of the default retry policy.
     */
    private val mediaSourceFactory by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ProgressiveMediaSource.Factory(cacheDataSourceFactory).apply {
            setLoadErrorHandlingPolicy(CustomPolicy())
        }
    }
    private val simpleCache: SimpleCache by inject()
    /**
     * Shared by both media source factories, so streamed and progressive loads fill the same
     * injected SimpleCache.
     */
    private val cacheDataSourceFactory by lazy(LazyThreadSafetyMode.PUBLICATION) {
        CacheDataSource.Factory().apply {
            setCache(simpleCache)
            setUpstreamDataSourceFactory(httpDataSourceFactory)
            // If reading from the cache fails, the request continues from the network and bypasses
            // the cache.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
    private val defaultMediaSourceFactory by lazy(LazyThreadSafetyMode.PUBLICATION) {
        DefaultMediaSourceFactory(cacheDataSourceFactory)
    }
    private val trackSelector by lazy(LazyThreadSafetyMode.PUBLICATION) {
        DefaultTrackSelector(this).apply {
            // The size cap is 1279 by 719 pixels, so a 1280x720 track is above it while a 960x540
            // track fits. Among the tracks that fit, the highest supported bitrate is forced.
            parameters = buildUponParameters()
                .setMaxVideoSize(1280 - 1, 720 - 1)
                .setForceHighestSupportedBitrate(true)
                .build()
        }
    }
    /**
     * Both seek bars share this listener, and their progress is in whole seconds because onResume
     * sets max to the lesson duration.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only drags by the user seek. Progress set by the playingTimeOutput observer reports
            // fromUser false, so it does not feed back into seekTo.
            if (fromUser) {
                viewModel.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Builds a seek PlayerState event with the view model's class seconds once the drag
            // ends.
            BehavioralActionEvent(BehavioralActions.PlayerState("seek", viewModel.classSecondsOutput))
        }
    }

    /**
     * Receives each value of afterClassOutput. Tutorials skip the follow-up screen, and every path
     * finishes this activity.
     */
    private fun afterClass(action: AfterClassAction) {
        if (!lesson.isTutorial()) {
            val afterIntent = Intent(this, AfterClassActivity::class.java)
            // Passes the challenge's is_individual flag (null when there is no challenge), the
            // action's event and the lesson to AfterClassActivity.
            afterIntent.putExtra(
                "challenge_type",
                viewModel.challenge.value?.is_individual
            )
            afterIntent.putExtra("makesEvent", action.getEvent())
            afterIntent.putExtra("lesson", lesson)
            startActivity(afterIntent)
        }
        finish()
    }


    /**
     * Rebuilds window flags, control visibility and constraints for the given orientation. Any
     * other orientation value skips both branches and only reapplies the local-player visibility
     * at the end.
     */
    private fun changeScreen(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Show the system bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

            window.apply {
                // FLAG_FORCE_NOT_FULLSCREEN is added and FLAG_FULLSCREEN cleared, so the status
                // bar returns after landscape.
                addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            binding.root.requestLayout()
            sendTapButtonEvent("${lesson.name}-view", "rotated-portrait")
            // Portrait shows the inline controls and hides the landscape control bar. The
            // landscape branch does the reverse with the same list.
            listOf(
                binding.playPauseButton,
                binding.titleView,
                binding.backButton,
                binding.bottom,
                binding.fullscreenCaption,
                binding.backwardButton,
                binding.forwardButton,
                binding.chromecast,
                binding.settingsButton
            ).forEach { it.isVisible = true }
            binding.landscapeControls.isVisible = false
            // Width 1080 px at the 5:3 ratio gives a 648 px tall video area, placed 20 dp below
            // the view with id bottom.
            ConstraintSet().apply {
                clone(binding.root)
                clear(R.id.dialog)
                connect(R.id.dialog, LEFT, PARENT_ID, LEFT)
                connect(R.id.dialog, RIGHT, PARENT_ID, RIGHT)
                // At 480 dpi, convertDpToPixel(20f) is 20 * 480 / 160 = 60 px.
                connect(R.id.dialog, TOP, R.id.bottom, BOTTOM, convertDpToPixel(20f))
                setDimensionRatio(R.id.dialog, "5:3")

                // Places the settings menu right-aligned under the settings button at a fixed
                // width of 166.toPx.
                clear(binding.configPlayerView.id)
                connect(
                    binding.configPlayerView.id,
                    END,
                    binding.settingsButton.id,
                    END
                )
                connect(
                    binding.configPlayerView.id,
                    TOP,
                    binding.settingsButton.id,
                    BOTTOM,
                    10.toPx
                )
                constrainWidth(binding.configPlayerView.id, 166.toPx)

                // Only the start, end and top constraints of divTime are cleared, so its bottom
                // constraint from the layout stays as it was.
                clear(R.id.divTime, START)
                clear(R.id.divTime, END)
                clear(R.id.divTime, TOP)
                connect(R.id.divTime, END, R.id.dialog, END, convertDpToPixel(8f))
                connect(R.id.divTime, TOP, R.id.dialog, TOP, convertDpToPixel(12f))
            }.applyTo(binding.root)
            // showSystemUI tests the current resources configuration, not the argument, so it
            // changes nothing while that configuration is portrait.
            showSystemUI()
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide the system bars
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            sendTapButtonEvent("${lesson.name}-view", "rotated-landscape")
            // In landscape the video area fills the parent, inset 48 dp on the left and on the
            // right.
            val sideMargin = convertDpToPixel(48f)
            listOf(
                binding.playPauseButton,
                binding.titleView,
                binding.backButton,
                binding.bottom,
                binding.fullscreenCaption,
                binding.backwardButton,
                binding.forwardButton,
                binding.chromecast,
                binding.settingsButton
            ).forEach { it.isVisible = false }
            binding.landscapeControls.isVisible = true
            ConstraintSet().apply {
                clone(binding.root)
                clear(R.id.dialog)
                connect(R.id.dialog, LEFT, PARENT_ID, LEFT, sideMargin)
                connect(R.id.dialog, RIGHT, PARENT_ID, RIGHT, sideMargin)
                connect(R.id.dialog, TOP, PARENT_ID, TOP)
                connect(R.id.dialog, BOTTOM, PARENT_ID, BOTTOM)

                clear(binding.configPlayerView.id)
                // The settings menu sits at the video's right edge, 12.toPx in, and just above the
                // landscape control bar.
                connect(binding.configPlayerView.id, RIGHT, binding.video.id, RIGHT, 12.toPx)
                connect(
                    binding.configPlayerView.id,
                    BOTTOM,
                    binding.landscapeControls.id,
                    TOP,
                    12.toPx
                )
                constrainWidth(binding.configPlayerView.id, 166.toPx)
                clear(R.id.divTime, START)
                clear(R.id.divTime, END)
                clear(R.id.divTime, TOP)
                connect(R.id.divTime, END, R.id.dialog, END, convertDpToPixel(8f))
                connect(R.id.divTime, TOP, R.id.dialog, TOP, convertDpToPixel(8f))
            }.applyTo(binding.root)

            // Any earlier auto-hide is cancelled. A new one is scheduled only while playing, so
            // paused video keeps its controls.
            controlTimer?.cancel()
            if (!videoPlayer.isPause()) {
                // The task first runs after 5000 ms and then cancels its own timer, so the 1000 ms
                // period never repeats. Timer runs on a background thread, so the view work goes
                // through runOnUiThread.
                controlTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            controlTimer?.cancel()
                            runOnUiThread {
                                hideSystemUI()
                                hideLandscapeControls()
                            }
                        }
                    }, 5000, 1000)
                }
            }

            // Posting with a 0 ms delay hides the bars after the current message, once the flag
            // and visibility changes above have been handled.
            binding.landscapeControls.postDelayed({
                hideSystemUI()
            }, 0)
            // showLandscapeControls reads the control bar's height, which stays 0 until the bar
            // has been laid out after becoming visible. That is why it runs 200 ms later instead
            // of inline.
            binding.landscapeControls.postDelayed({
                showLandscapeControls()
            }, 200)
        }
        // While a Cast session plays, the layout switch ends by hiding the local video again and
        // showing the streaming hint.
        if (!videoPlayer.isLocalPlayerActive()) hideLocalPlayer()
    }

    /**
     * Converts by densityDpi / 160 and truncates toward zero. For example, 8 dp at 420 dpi gives
     * 21 px.
     */
    private fun convertDpToPixel(dp: Float) =
        (dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()

    /**
     * The view is detached from the player before the release, so the view stops using it.
     */
    private fun disposePlayer() {
        binding.video.player = null
        videoPlayer.release()
    }

    private var job: Job? = null

    /**
     * Closes the config menu, removes the dialog backdrop and its click handler, then animates the
     * bar back to a zero bottom margin.
     */
    private fun hideLandscapeControls() {
        isShowedControls = false
        viewModel.configPlayerEvent(ConfigMenuEvent.CloseMenu)
        binding.dialogBackground.gone()
        binding.dialogBackground.setOnClickListener(null)
        val constraintSet = ConstraintSet()
            .apply {
                clone(binding.root)
                clear(R.id.landscapeControls, BOTTOM)
                connect(R.id.landscapeControls, BOTTOM, PARENT_ID, BOTTOM, 0)
            }
        // Hiding animates for 100 ms with an anticipate curve. showLandscapeControls applies its
        // constraints without a transition.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            setInterpolator(AnticipateInterpolator(1f))
            setDuration(100)
        })
        constraintSet.applyTo(binding.root)
    }

    /**
     * Used when playback moves off the device: the local surface keeps its space but is hidden,
     * and the streaming hint is shown.
     */
    private fun hideLocalPlayer() {
        binding.video.invisible()
        binding.streamingHint.visible()
    }

    /**
     * Both system-bar methods act only in landscape. Hiding adds the fullscreen and
     * hide-navigation flags on top of the layout flags.
     */
    private fun hideSystemUI() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun showLocalPlayer() {
        binding.video.visible()
        binding.streamingHint.invisible()
    }

    /**
     * Keeps the stable, fullscreen and hide-navigation layout flags, so the content stays laid out
     * behind the bars while they are visible.
     */
    private fun showSystemUI() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    /**
     * Tapping the video in portrait, or while the landscape controls are already shown, toggles
     * playback instead.
     */
    private fun toggleControls() {
        if (!isShowedControls && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showSystemUI()
            showLandscapeControls()
            // The hide after 5 s is skipped if the video is paused by then. Earlier posted hides
            // are not removed by later taps.
            binding.video.postDelayed({
                if (!videoPlayer.isPause()) {
                    hideSystemUI()
                    hideLandscapeControls()
                }
            }, 5000L)
        } else {
            togglePlay()
        }
    }

    /**
     * Each branch sends its click event before changing the player state, and the auto-hide check
     * below reads the state after the change.
     */
    private fun togglePlay() {
        if (videoPlayer.isPause()) {
            sendTapButtonEvent("${lesson.name}-view", "play-click")
            videoPlayer.resume()
        } else {
            sendTapButtonEvent("${lesson.name}-view", "pause-click")
            videoPlayer.pause()
        }
        // Auto-hide after 5 s is posted only when the landscape controls are up and playback has
        // just resumed.
        if (isShowedControls && orientation == Configuration.ORIENTATION_LANDSCAPE && !videoPlayer.isPause()) {
            binding.video.postDelayed({
                hideSystemUI()
                hideLandscapeControls()
            }, 5000L)
        }
    }

    /**
     * Pushes the bar up by a bottom margin of its own height plus the system-bar insets. For
     * example, a 120 px bar with 72 px of insets gets a 192 px margin.
     */
    private fun showLandscapeControls() {
        isShowedControls = true
        ConstraintSet()
            .apply {
                clone(binding.root)
                clear(R.id.landscapeControls, BOTTOM)
                connect(
                    R.id.landscapeControls,
                    BOTTOM,
                    PARENT_ID,
                    BOTTOM,
                    getLandscapeControlsHeight() + getSystemBarHeight()
                )
            }.applyTo(binding.root)
    }

    private fun getLandscapeControlsHeight(): Int {
        return binding.landscapeControls.height
    }

    /**
     * Insets are read only from API 30. On older versions, or before the decor view has root
     * insets, this returns 0.
     */
    private fun getSystemBarHeight(): Int {
        var insets = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (window.decorView.rootWindowInsets != null) {
                val windowInsets = window.decorView.rootWindowInsets
                    .getInsets(WindowInsets.Type.systemBars())
                // The result is top plus bottom. For example, top 24 px and bottom 48 px give
                // 72. Below API R, or before insets exist, it is 0.
                insets = windowInsets.top + windowInsets.bottom
            }
        }
        return insets
    }

    /**
     * Lesson length in seconds. It sets the seek bar max and marks the point where the class ends.
     */
    private fun getLessonDuration() = lesson.fullDurationSeconds

    private fun setupProgressBar() {
        binding.progressView.setOnSeekBarChangeListener(seekBarListener)
        binding.landscapeControlsHolder.progressView.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * Tutorials map to -1, which hides the label. Other lessons show the truncated value, so 12.7
     * calories displays as 12; a value below 0 would also hide it.
     */
    private fun updateCalories() {
        val calories = viewModel.getCalories()
        val value = if (lesson.isTutorial()) null
        else calories.toInt()
        val intValue = value ?: -1
        binding.caloriesLabel.visibility = if (intValue >= 0) View.VISIBLE else View.GONE
        binding.caloriesLabel.text = intValue.toString()
    }

    /**
     * All three labels show the same text, so the portrait and landscape layouts stay in step.
     */
    private fun updateTimeLabels(newTime: String) {
        binding.timeLabel.text = newTime
        binding.landscapeControlsHolder.timeLabel.text = newTime
        binding.timeTopTextView.text = newTime
    }

    override fun onBackPressed() {
        sendTapButtonEvent("${lesson.name}-view", "back")
        super.onBackPressed()
    }

    /**
     * Records the new orientation for the tap handlers and rebuilds the layout for it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        changeScreen(orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is set before super.onCreate when the view model asks for it, which blocks
        // screenshots and recordings of this window.
        if (viewModel.isBlockScreenCapture) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // The theme has to be chosen before super.onCreate, so it follows the orientation the
        // activity starts in.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTheme(R.style.LandscapeClass)
        } else {
            setTheme(R.style.PortraitClass)
        }
        super.onCreate(savedInstanceState)
        orientation = resources.configuration.orientation
        // Wires both Cast buttons, the portrait one and the one in the landscape bar.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, binding.chromecast)
        CastButtonFactory.setUpMediaRouteButton(applicationContext, binding.landscapeControlsHolder.chromecast2)

        event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("event", ScheduledEvent::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("event") as? ScheduledEvent
        }
        // Gives the view model a way to reach this activity as its context.
        viewModel.getContext = { this@ClassActivity }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sendViewScreenEvent("${lesson.name}-view")
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sendTapButtonEvent("${lesson.name}-view", "rotated-landscape")
        } else {
            sendTapButtonEvent("${lesson.name}-view", "rotated-portrait")
        }

        // Any error state ends the Cast session, stopping the receiver, and closes the screen.
        // Each step is in its own runCatching, so a throw from the first (for example no shared
        // Cast context for the !!) still lets finish run.
        viewModel.errorState.observe(this) {
            runCatching {
                CastContext.getSharedInstance()!!.sessionManager.endCurrentSession(true)
            }
            runCatching {
                finish()
            }
        }
        // Keeps the back button 10.toPx below the top system-bar inset and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.backButton.setMargins(
                top = 10.toPx + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            insets
        }
        binding.video.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // The touch listener needs the player's surface view, so nothing is attached if the view
        // has none.
        binding.video.videoSurfaceView?.setOnTouchListener(touchListener)
        binding.titleView.text = lesson.name
        binding.playPauseButton.setOnClickListener {
            togglePlay()
        }
        binding.landscapeControlsHolder.playPauseButton.setOnClickListener {
            togglePlay()
        }
        binding.landscapeControlsHolder.backwardButton.setOnClickListener {
            viewModel.prevStep()
        }
        binding.landscapeControlsHolder.forwardButton.setOnClickListener {
            viewModel.nextStep()
        }
        binding.forwardButton.setOnClickListener {
            viewModel.nextStep()
        }
        binding.backwardButton.setOnClickListener {
            viewModel.prevStep()
        }
        binding.settingsButton.setOnClickListener {
            viewModel.toggleConfigDialogShow()
        }
        binding.landscapeControlsHolder.settingsButton.setOnClickListener {
            viewModel.toggleConfigDialogShow()
        }
        binding.backButton.setOnClickListener {
            sendTapButtonEvent("${lesson.name}-view", "back")
            finish()
        }
        setupProgressBar()
        // Builds the training-start event from the lesson, the event id when present and the
        // challenge the view model derives from the event.
        BehavioralActionEvent(
            BehavioralActions.TrainingStarted(
                lesson,
                event?.id,
                viewModel.getChallenge(event)
            )
        )

        // The visibility value is compared for equality, so only a value of exactly
        // SYSTEM_UI_FLAG_FULLSCREEN in landscape brings back the controls and the bars.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                it == View.SYSTEM_UI_FLAG_FULLSCREEN
            ) {
                showLandscapeControls()
                showSystemUI()
            }
        }
        // The player must be bound to the view and started before the observers below begin
        // issuing seeks, volume and speed.
        videoPlayer.init(binding.video)
        videoPlayer.playVideo()
        viewModel.videoSeekOutput.observe(this) {
            // The view model emits seconds and the player takes milliseconds, so 90 becomes 90000.
            videoPlayer.seek(it.toLong() * 1000)
        }
        viewModel.playingTimeOutput.observe(this) {
            // For a 600 s lesson at 120.4 s: both bars show 120 and the labels get fullmmss(480),
            // the remaining seconds. At 599 s or later both bars are disabled and onEnd runs with
            // finish as its callback.
            val progress = it.toInt()
            binding.progressView.progress = progress
            binding.landscapeControlsHolder.progressView.progress = progress
            binding.progressView.isEnabled = it < getLessonDuration() - 1
            binding.landscapeControlsHolder.progressView.isEnabled = it < getLessonDuration() - 1
            if (it >= getLessonDuration() - 1) {
                viewModel.onEnd(::finish)
            }
            updateTimeLabels(fullmmss(lesson.fullDurationSeconds - progress))
            // Only time that passes while playing is added. lastPlayedPosition is still updated
            // when paused, so a pause or seek does not count toward the total.
            if (!videoPlayer.isPause()) {
                totalPlayedSeconds += it - lastPlayedPosition
                updateCalories()
            }
            lastPlayedPosition = it
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.configPlayerState.collect {
                }
            }
        }

        lifecycleScope.launch {
            // The block passed to repeatOnLifecycle will be executed when the
            // lifecycle is at least STARTED and will be cancelled when the
            // lifecycle is STOPPED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isPlayingInput.collect {
                }
            }
        }
        // The config menu is a Compose view that redraws from configPlayerState and sends its
        // events back to the view model.
        binding.configPlayerView.setContent {
            val state = viewModel.configPlayerState.collectAsState()
            VideoConfigMenuView(state = state.value, event = viewModel::configPlayerEvent)
        }
        // These collectors run in lifecycleScope until the activity is destroyed, including while
        // it is stopped.
        viewModel.playerVolume.onEach(videoPlayer::setVolume).launchIn(lifecycleScope)
        viewModel.afterClassOutput.onEach(::afterClass).launchIn(lifecycleScope)
        viewModel.isFlipped.onEach {
            // A horizontal scale of -1 mirrors the video surface. 1 restores it.
            binding.video.videoSurfaceView?.scaleX = if (it) -1f else 1f
        }.launchIn(lifecycleScope)
        viewModel.speed.onEach {
            videoPlayer.setSpeed(it)
        }.launchIn(lifecycleScope)
        runCatching {
            // Inside run the orientation is the Configuration's own field. An 800 dp wide screen
            // gets 40 sp in portrait but not in landscape, where more than 840 dp is needed.
            if (resources.configuration.run { if (orientation == Configuration.ORIENTATION_LANDSCAPE) screenWidthDp > 840 else screenWidthDp > 600 }) {
                binding.timeTopTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
            }
        }
        // Applies the starting layout last, once the player and every observer are set up.
        changeScreen(resources.configuration.orientation)
    }

    override fun onDestroy() {
        // Leaving the screen ends the Cast session and stops the receiver. Each release step is
        // wrapped, so a failure still reaches super.onDestroy.
        CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        runCatching { disposePlayer() }
        runCatching { videoPlayer.release() }

        super.onDestroy()
    }

    /**
     * Pushes the playing state to the view model, updates both play buttons and, in landscape,
     * re-runs the control auto-hide.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.isPlayingInput.value = isPlaying
        // At most one position poller runs at a time. It is replaced on each change and dropped
        // while not playing.
        job?.cancel()
        job = if (isPlaying) {
            // While playing, the local player's position in milliseconds is copied to the view
            // model every 100 ms until the job is cancelled or the scope ends.
            lifecycleScope.launch {
                while (true) {
                    withContext(Dispatchers.Main) {
                        viewModel.currentPositionInput.value = _player.currentPosition
                    }
                    delay(100)
                }
            }
        } else {
            null
        }
        binding.playPauseButton.setImageDrawable(getDrawable(if (isPlaying) R.drawable.ic_pause_btn else R.drawable.ic_play_btn))
        // The play icon gets 6.toPx of left padding and the pause icon none.
        binding.playPauseButton.setPadding(if (isPlaying) 0 else 6.toPx, 0, 0, 0)
        binding.landscapeControlsHolder.playPauseButton.setImageDrawable(
            getDrawable(
                if (isPlaying) {
                    R.drawable.ic_playback_settings_pause
                } else {
                    R.drawable.ic_playback_settings_play
                }
            )
        )
        // Each state change in landscape shows the controls. Only playing restarts the 5 s hide,
        // so a pause leaves them visible.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlTimer?.cancel()
            showLandscapeControls()
            if (isPlaying) {
                controlTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            controlTimer?.cancel()
                            runOnUiThread {
                                hideSystemUI()
                                hideLandscapeControls()
                            }
                        }
                    }, 5000, 1000)
                }
            }
        }
    }

    // the hardware volume keys also change the volume of the current cast session
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Each key press moves the Cast volume by 0.6 / 9, about 0.067, so 0.5 becomes about
        // 0.567. super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.let {
                it.setVolume(it.volume + .6 / 9)
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.let {
                it.setVolume(it.volume - .6 / 9)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The class ends when local playback reaches its end, or when playback has moved off the
        // device and the local player reports idle.
        if (playbackState == Player.STATE_ENDED || (!videoPlayer.isLocalPlayerActive() && playbackState == Player.STATE_IDLE)) {
            viewModel.onEnd(::finish)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Turns the numeric code into its constant name. Unknown codes at or above
        // CUSTOM_ERROR_CODE_BASE are labelled custom, and all others invalid.
        val errorName = when (error.errorCode) {
            PlaybackException.ERROR_CODE_AUTHENTICATION_EXPIRED -> "ERROR_CODE_AUTHENTICATION_EXPIRED"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            PlaybackException.ERROR_CODE_BAD_VALUE -> "ERROR_CODE_BAD_VALUE"
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            PlaybackException.ERROR_CODE_CONTENT_ALREADY_PLAYING -> "ERROR_CODE_CONTENT_ALREADY_PLAYING"
            PlaybackException.ERROR_CODE_CONCURRENT_STREAM_LIMIT -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT"
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"
            PlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"
            PlaybackException.ERROR_CODE_DISCONNECTED -> "ERROR_CODE_DISCONNECTED"
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
            PlaybackException.ERROR_CODE_END_OF_PLAYLIST -> "ERROR_CODE_END_OF_PLAYLIST"
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            PlaybackException.ERROR_CODE_INVALID_STATE -> "ERROR_CODE_INVALID_STATE"
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
            PlaybackException.ERROR_CODE_NOT_AVAILABLE_IN_REGION -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION"
            PlaybackException.ERROR_CODE_NOT_SUPPORTED -> "ERROR_CODE_NOT_SUPPORTED"
            PlaybackException.ERROR_CODE_PARENTAL_CONTROL_RESTRICTED -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            PlaybackException.ERROR_CODE_PERMISSION_DENIED -> "ERROR_CODE_PERMISSION_DENIED"
            PlaybackException.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"
            PlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
            PlaybackException.ERROR_CODE_SETUP_REQUIRED -> "ERROR_CODE_SETUP_REQUIRED"
            PlaybackException.ERROR_CODE_SKIP_LIMIT_REACHED -> "ERROR_CODE_SKIP_LIMIT_REACHED"
            PlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
            PlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
            PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
            PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
            else -> if (error.errorCode >= PlaybackException.CUSTOM_ERROR_CODE_BASE) "custom error code" else "invalid error code"
        }
        // The detail is the name and message joined by ":::", such as "ERROR_CODE_TIMEOUT:::msg".
        // A null message appears as "null".
        BehavioralActionEvent(
            BehavioralActions.TrainingError(
                lesson,
                viewModel.watched,
                "$errorName:::${error.message}"
            )
        )
    }

    /**
     * Coming back from the background re-prepares local playback and restarts its session. A Cast
     * session is left as it is.
     */
    override fun onRestart() {
        super.onRestart()
        if (videoPlayer.isLocalPlayerActive()) {
            videoPlayer.prepare()
            videoPlayer.startSession()
        }
        BehavioralActionEvent(
            BehavioralActions.TrainingBackground(
                lesson, viewModel.watched, true
            )
        )
        // Reapplies the window flags and layout for the last known orientation.
        changeScreen(orientation)
    }

    /**
     * Sets both seek bar maxima in seconds before the view model resumes the lesson and event.
     */
    override fun onResume() {
        super.onResume()
        binding.caloriesLabel.bringToFront()
        binding.progressView.max = getLessonDuration()
        binding.landscapeControlsHolder.progressView.max = getLessonDuration()
        viewModel.resume(lesson, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current position under "CURRENT_POSITION".
        outState.putLong("CURRENT_POSITION", viewModel.currentPosition())
    }

    /**
     * Local playback and its session stop when the screen is no longer visible. Cast playback
     * keeps going.
     */
    override fun onStop() {
        super.onStop()
        if (videoPlayer.isLocalPlayerActive()) {
            videoPlayer.stop()
            videoPlayer.stopSession()
        }

        // The background event passes false here and true in onRestart, along with the watched
        // value.
        BehavioralActionEvent(
            BehavioralActions.TrainingBackground(
                lesson, viewModel.watched, false
            )
        )
    }


}
