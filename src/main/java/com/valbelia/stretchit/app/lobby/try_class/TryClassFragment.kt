/*
 * Hosts the welcome screen in a ComposeView. The Koin-provided TryClassViewModel supplies the
 * ExoPlayer and an environment flow, and the fragment adds a lazily built background video source.
 * Three callbacks route taps to start-training navigation, to sign-in, or to an environment
 * switch. Navigation comes from the host captured in onAttach, so onAttach must run before any
 * tap. Every onStart logs the INITIAL screen view and clears QuizeStore.
 */
package com.valbelia.stretchit.app.lobby.try_class

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TryClassFragment : BaseFragment() {

    /**
     * The fragment's context is passed to Koin as a construction parameter, so the view model is
     * first resolved once the fragment is attached and requireContext succeeds.
     */
    private val viewModel: TryClassViewModel by viewModel { parametersOf(requireContext()) }
    /**
     * This is set only when the host context implements LobbyNavigation, and the start-training
     * and sign-in callbacks read it.
     */
    lateinit var navigation: LobbyNavigation

    // The background video is only prepared on API levels above 26
    private val videoSource: MediaSource? by lazy {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) mediaSourceForRawVideoFile() else null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.INITIAL)
        // This runs on every start, including a return to this screen, so QuizeStore is reset each
        // time the welcome screen shows.
        QuizeStore.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val exoPlayer = viewModel.exoPlayer
                // Collecting the flow as state makes WelcomeScreen recompose with the new value
                // whenever viewModel.environment emits, for example after switchEnv.
                val env by viewModel.environment.collectAsState()
                WelcomeScreen(
                    exoPlayer,
                    env,
                    videoSource,
                    {
                        // The analytics tap event is sent before navigating, and it is tagged with
                        // the INITIAL screen like the view event in onStart.
                        sendTapButtonEvent(ViewScreens.INITIAL, "start-training")
                        navigation.goToWantTrial()
                    },
                    {
                        sendTapButtonEvent(ViewScreens.INITIAL, "signin")
                        navigation.signIn()
                    },
                    {
                        viewModel.switchEnv()
                    }
                )
            }
        }
    }

    /**
     * The URI uses the android.resource scheme with the raw resource id as its decimal path, which
     * RawResourceDataSource resolves. The factory calls requireContext each time it creates a data
     * source, so playback must happen while the fragment is attached.
     */
    fun mediaSourceForRawVideoFile(): MediaSource {
        return ProgressiveMediaSource.Factory(
            DataSource.Factory {
                RawResourceDataSource(
                    requireContext()
                )
            }
        ).createMediaSource(
            MediaItem.fromUri(
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .path(R.raw.first_screen_big_quality.toString())
                    .build()
            )
        )
    }
}
