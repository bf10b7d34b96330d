/*
 * Binds one ExoPlayer to one of two welcome-screen surface helpers. Kind 0 passes the argument as
 * an android Surface to the helper that clears the video surface; any other kind passes it as o_2
 * to the helper that attaches the surface callback.
 */
package com.valbelia.stretchit.app.lobby.try_class;

import C.o_2;

import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import rb.c_2;

// Player callback of the welcome video surface, selected by kind.
public final class VideoSurfaceInvoker implements c_2 {
    public final int kind;
    public final ExoPlayer player;

    public VideoSurfaceInvoker(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return WelcomeScreenKt$VideoSurface$2$1$1.clearVideoSurface(player, (Surface) p0);
            default:
                return WelcomeScreenKt.attachVideoSurfaceCallback(player, (o_2) p0);
        }
    }
}
