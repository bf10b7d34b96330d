/*
 * Applies a per-call argument to a stored Y_2 state through one of three static handlers chosen by
 * variant.
 */
package com.valbelia.stretchit.app.home.views;

import G0.r_2;

import W.W_2;
import W.Y_2;

import androidx.media3.exoplayer.ExoPlayer;

public final class HomeScopedDispatcher implements rb.c_2 {
    public final int variant;
    public final Y_2 state;

    public HomeScopedDispatcher(int variant, Y_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 downcast the state to W_2, so they need an instance of that
                // type; the default branch passes the state as Y_2 together with an ExoPlayer.
                return HomeScreenKt$HomeScreen$1$1$3.offsetPopup((W_2) this.state, (g1.b) value);
            case 1:
                return HomeScreenKt.setPopupHeight((W_2) this.state, (r_2) value);
            default:
                return HomeBannerKt$HomeBanner$4.setupVideoPlayer(this.state, (ExoPlayer) value);
        }
    }
}
