/*
 * Binds the landscape control strip to typed fields: inflate builds it from its layout resource
 * and bind finds each required child by id inside the given view, casting it to its widget type.
 * The first missing child ends the lookups and throws with that id's resource name, and the root
 * must be a LinearLayout. ActivityClassBinding calls bind on a subview of the class screen rather
 * than inflating this layout.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityClassLandscapeControlsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; not a looked-up child.
     */
    private final LinearLayout rootView;
    /**
     * The buttons here are typed as ImageView, so any ImageView subclass at these ids passes the
     * cast.
     */
    public final ImageView backwardButton;
    public final MediaRouteButton chromecast2;
    public final ImageView forwardButton;
    public final ImageView playPauseButton;
    public final AppCompatSeekBar progressView;
    public final ImageView settingsButton;
    public final TextView timeLabel;

    /**
     * Private; bind builds instances only after every field has passed its null check.
     */
    private ActivityClassLandscapeControlsBinding(LinearLayout rootView, ImageView backwardButton,
            MediaRouteButton chromecast2, ImageView forwardButton, ImageView playPauseButton,
            AppCompatSeekBar progressView, ImageView settingsButton, TextView timeLabel) {
        this.rootView = rootView;
        this.backwardButton = backwardButton;
        this.chromecast2 = chromecast2;
        this.forwardButton = forwardButton;
        this.playPauseButton = playPauseButton;
        this.progressView = progressView;
        this.settingsButton = settingsButton;
        this.timeLabel = timeLabel;
    }

    /**
     * Lookups search view's children in field order; the first null skips the remaining ones and
     * falls through to the throw with id naming that lookup. With a view that is not a ViewGroup
     * every lookup returns null, so bind fails on the first id.
     */
    public static ActivityClassLandscapeControlsBinding bind(View view) {
        // Holds the id of the view being looked up, for the error message.
        int id = 2131361910;
        ImageView backwardButton = (ImageView) ViewBindings.findChildViewById(view, 2131361910);
        if (backwardButton != null) {
            id = 2131361974;
            MediaRouteButton chromecast2 = (MediaRouteButton) ViewBindings.findChildViewById(view, 2131361974);
            if (chromecast2 != null) {
                id = 2131362150;
                ImageView forwardButton = (ImageView) ViewBindings.findChildViewById(view, 2131362150);
                if (forwardButton != null) {
                    id = 2131362418;
                    ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(view, 2131362418);
                    if (playPauseButton != null) {
                        id = 2131362424;
                        AppCompatSeekBar progressView = (AppCompatSeekBar) ViewBindings.findChildViewById(view, 2131362424);
                        if (progressView != null) {
                            id = 2131362475;
                            ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(view, 2131362475);
                            if (settingsButton != null) {
                                id = 2131362565;
                                TextView timeLabel = (TextView) ViewBindings.findChildViewById(view, 2131362565);
                                if (timeLabel != null) {
                                    // Cast of the root; throws ClassCastException if the top view
                                    // is not a LinearLayout.
                                    return new ActivityClassLandscapeControlsBinding((LinearLayout) view,
                                            backwardButton, chromecast2, forwardButton, playPauseButton, progressView,
                                            settingsButton, timeLabel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only chromecast2 is missing, id is 2131361974 here and the message ends with
        // that id's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityClassLandscapeControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the view is inflated unattached and then
     * added with addView; the returned binding's root is always this layout's top view.
     */
    public static ActivityClassLandscapeControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
