/*
 * Gives typed access to the activity_try_class layout: a ConstraintLayout root holding a back
 * ImageButton and an ExoPlayer PlayerView. inflate forwards to bind, which requires both children
 * and throws if either is missing.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valbelia.stretchit.R;

public final class ActivityTryClassBinding implements ViewBinding {
    public final ImageButton back;
    private final ConstraintLayout rootView;
    public final PlayerView video;

    private ActivityTryClassBinding(ConstraintLayout rootView, ImageButton back, PlayerView video) {
        this.rootView = rootView;
        this.back = back;
        this.video = video;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTryClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is attached manually, and only when attachToParent is true; a null parent is
     * acceptable only when not attaching.
     */
    public static ActivityTryClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_try_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The back button is checked before the video, so if both are missing the exception names the
     * back button's id. The cast to ConstraintLayout fails if the root is any other type.
     */
    public static ActivityTryClassBinding bind(View rootView) {
        int id = 2131361902;
        ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, 2131361902);
        if (back != null) {
            id = 2131362749;
            PlayerView video = (PlayerView) ViewBindings.findChildViewById(rootView, 2131362749);
            if (video != null) {
                return new ActivityTryClassBinding((ConstraintLayout) rootView, back, video);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
