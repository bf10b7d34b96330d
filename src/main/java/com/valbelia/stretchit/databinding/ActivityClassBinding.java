/*
 * Binds the class player screen's layout to typed fields plus a nested binding for the landscape
 * controls. inflate builds the tree from the layout resource and hands it to bind, which looks up
 * each child by id in a fixed order and casts it; the first missing child stops the chain and
 * throws with that id's resource name. The view at the landscape controls holder id is passed to
 * ActivityClassLandscapeControlsBinding.bind, so its own required children are checked as part of
 * this bind. getRoot and the public root field both give the same top ConstraintLayout.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityClassBinding implements ViewBinding {
    /**
     * Same object as the public root field; both come from casting the view passed to bind.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageButton backwardButton;
    public final ConstraintLayout bottom;
    /**
     * bottomHelper and dialogBackground are held as plain View, so bind does no cast for them and
     * any view type at those ids is accepted.
     */
    public final View bottomHelper;
    public final TextView caloriesLabel;
    public final MediaRouteButton chromecast;
    public final ComposeView configPlayerView;
    public final View dialogBackground;
    public final ImageButton forwardButton;
    public final ImageView fullscreenCaption;
    /**
     * The FrameLayout found at its own id; landscapeControlsHolder below wraps a separately
     * looked-up view, so the two are distinct lookups that can fail independently.
     */
    public final FrameLayout landscapeControls;
    /**
     * Wraps the landscape control widgets; its fields are found inside that one subview, not
     * across this screen's whole tree.
     */
    public final ActivityClassLandscapeControlsBinding landscapeControlsHolder;
    public final ImageButton playPauseButton;
    public final AppCompatSeekBar progressView;
    /**
     * Public alias of rootView, set from the same cast of the view given to bind.
     */
    public final ConstraintLayout root;
    public final TextView rotateScreenTitle;
    public final ImageView settingsButton;
    public final TextView streamingHint;
    public final TextView timeLabel;
    public final TextView timeTopTextView;
    public final TextView titleView;
    public final PlayerView video;

    /**
     * Private; bind is the only caller and passes the cast root twice, once as rootView and once
     * as root.
     */
    private ActivityClassBinding(ConstraintLayout rootView, ImageButton backButton, ImageButton backwardButton,
            ConstraintLayout bottom, View bottomHelper, TextView caloriesLabel, MediaRouteButton chromecast,
            ComposeView configPlayerView, View dialogBackground, ImageButton forwardButton, ImageView fullscreenCaption,
            FrameLayout landscapeControls, ActivityClassLandscapeControlsBinding landscapeControlsHolder,
            ImageButton playPauseButton, AppCompatSeekBar progressView, ConstraintLayout root,
            TextView rotateScreenTitle, ImageView settingsButton, TextView streamingHint, TextView timeLabel,
            TextView timeTopTextView, TextView titleView, PlayerView video) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backwardButton = backwardButton;
        this.bottom = bottom;
        this.bottomHelper = bottomHelper;
        this.caloriesLabel = caloriesLabel;
        this.chromecast = chromecast;
        this.configPlayerView = configPlayerView;
        this.dialogBackground = dialogBackground;
        this.forwardButton = forwardButton;
        this.fullscreenCaption = fullscreenCaption;
        this.landscapeControls = landscapeControls;
        this.landscapeControlsHolder = landscapeControlsHolder;
        this.playPauseButton = playPauseButton;
        this.progressView = progressView;
        this.root = root;
        this.rotateScreenTitle = rotateScreenTitle;
        this.settingsButton = settingsButton;
        this.streamingHint = streamingHint;
        this.timeLabel = timeLabel;
        this.timeTopTextView = timeTopTextView;
        this.titleView = titleView;
        this.video = video;
    }

    /**
     * Each lookup searches the children of view, not view itself; the nested ifs run the lookups
     * in field order, and id is reassigned just before each one so that on the first null it still
     * names the failing lookup when control falls through to the throw. A view of the wrong widget
     * type at any id throws ClassCastException instead.
     */
    public static ActivityClassBinding bind(View view) {
        // Holds the id of the view being looked up, for the error message.
        int id = 2131361906;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361906);
        if (backButton != null) {
            id = 2131361910;
            ImageButton backwardButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361910);
            if (backwardButton != null) {
                id = 2131361919;
                ConstraintLayout bottom = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361919);
                if (bottom != null) {
                    id = 2131361920;
                    View bottomHelper = ViewBindings.findChildViewById(view, 2131361920);
                    if (bottomHelper != null) {
                        id = 2131361942;
                        TextView caloriesLabel = (TextView) ViewBindings.findChildViewById(view, 2131361942);
                        if (caloriesLabel != null) {
                            id = 2131361973;
                            MediaRouteButton chromecast = (MediaRouteButton) ViewBindings.findChildViewById(view, 2131361973);
                            if (chromecast != null) {
                                id = 2131361998;
                                ComposeView configPlayerView = (ComposeView) ViewBindings.findChildViewById(view, 2131361998);
                                if (configPlayerView != null) {
                                    id = 2131362042;
                                    View dialogBackground = ViewBindings.findChildViewById(view, 2131362042);
                                    if (dialogBackground != null) {
                                        id = 2131362150;
                                        ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362150);
                                        if (forwardButton != null) {
                                            id = 2131362154;
                                            ImageView fullscreenCaption = (ImageView) ViewBindings.findChildViewById(view, 2131362154);
                                            if (fullscreenCaption != null) {
                                                id = 2131362204;
                                                FrameLayout landscapeControls = (FrameLayout) ViewBindings.findChildViewById(view, 2131362204);
                                                if (landscapeControls != null) {
                                                    id = 2131362205;
                                                    // Only checked for null here, with no cast, because
                                                    // the nested bind below casts it to LinearLayout
                                                    // when it builds the landscape binding.
                                                    View landscapeControlsView = ViewBindings.findChildViewById(view, 2131362205);
                                                    if (landscapeControlsView != null) {
                                                        // The nested bind runs its own lookups inside
                                                        // landscapeControlsView and throws its own
                                                        // NullPointerException naming the inner id when one
                                                        // is missing; the id variable here is not updated
                                                        // for those inner lookups.
                                                        ActivityClassLandscapeControlsBinding landscapeControlsHolder =
                                                                ActivityClassLandscapeControlsBinding.bind(landscapeControlsView);
                                                        // The play, progress, settings and time ids used
                                                        // from here on, like the backward and forward ids
                                                        // above, are also looked up by the nested landscape
                                                        // binding; each lookup returns the first match
                                                        // depth-first in child order, so the layout's
                                                        // arrangement decides which same-id view this outer
                                                        // lookup returns.
                                                        id = 2131362418;
                                                        ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362418);
                                                        if (playPauseButton != null) {
                                                            id = 2131362424;
                                                            AppCompatSeekBar progressView = (AppCompatSeekBar) ViewBindings.findChildViewById(view,
                                                                    2131362424);
                                                            if (progressView != null) {
                                                                // The root is cast here, after the progress lookup
                                                                // and before the remaining ones; a root that is not
                                                                // a ConstraintLayout throws ClassCastException once
                                                                // this step is reached.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                id = 2131362444;
                                                                TextView rotateScreenTitle = (TextView) ViewBindings.findChildViewById(view, 2131362444);
                                                                if (rotateScreenTitle != null) {
                                                                    id = 2131362475;
                                                                    ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(view,
                                                                            2131362475);
                                                                    if (settingsButton != null) {
                                                                        id = 2131362518;
                                                                        TextView streamingHint = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131362518);
                                                                        if (streamingHint != null) {
                                                                            id = 2131362565;
                                                                            TextView timeLabel = (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131362565);
                                                                            if (timeLabel != null) {
                                                                                id = 2131362566;
                                                                                TextView timeTopTextView = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131362566);
                                                                                if (timeTopTextView != null) {
                                                                                    id = 2131362569;
                                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131362569);
                                                                                    if (titleView != null) {
                                                                                        id = 2131362600;
                                                                                        PlayerView video = (PlayerView) ViewBindings.findChildViewById(view,
                                                                                                2131362600);
                                                                                        if (video != null) {
                                                                                            // root appears twice in the argument list because
                                                                                            // the constructor takes both rootView and root.
                                                                                            return new ActivityClassBinding(root, backButton,
                                                                                                    backwardButton, bottom, bottomHelper,
                                                                                                    caloriesLabel, chromecast, configPlayerView,
                                                                                                    dialogBackground, forwardButton,
                                                                                                    fullscreenCaption, landscapeControls,
                                                                                                    landscapeControlsHolder, playPauseButton,
                                                                                                    progressView, root, rotateScreenTitle,
                                                                                                    settingsButton, streamingHint, timeLabel,
                                                                                                    timeTopTextView, titleView, video);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with every view present except
        // timeLabel, id is 2131362565 here and that id's resource name ends the message.
        // getResourceName throws Resources.NotFoundException instead if the id has no resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ActivityClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies layout params even though inflate is told not to attach;
     * addView then attaches by hand so bind always receives this layout's root, and attachToParent
     * true needs a non-null parent.
     */
    public static ActivityClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root cast in bind, the same object as the public root field.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
