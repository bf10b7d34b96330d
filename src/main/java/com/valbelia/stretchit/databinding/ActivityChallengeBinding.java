/*
 * Binds the challenge screen's layout to typed fields: inflate creates the view tree from the
 * layout resource, then bind finds each required child by id and casts it to its widget type. A
 * lookup that returns null stops the chain and throws with the resource name of the missing id, so
 * a binding exists only when every child is present. getRoot returns the ConstraintLayout root
 * that bind was given.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChallengeBinding implements ViewBinding {
    /**
     * Root of the bound tree; it is the view passed to bind, cast to ConstraintLayout, not a
     * looked-up child.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final RelativeLayout cover;
    public final ImageView coverImage;
    public final PlayerView coverVideo;
    public final TextView dateLabel;
    public final TextView descriptionLabel;
    public final TextView joinButton;
    public final ImageView lockIcon;
    public final TextView nameLabel;

    /**
     * Private, so instances come only from bind, which has already checked every field for null.
     */
    private ActivityChallengeBinding(ConstraintLayout rootView, ImageButton backButton, RelativeLayout cover,
            ImageView coverImage, PlayerView coverVideo, TextView dateLabel, TextView descriptionLabel,
            TextView joinButton, ImageView lockIcon, TextView nameLabel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cover = cover;
        this.coverImage = coverImage;
        this.coverVideo = coverVideo;
        this.dateLabel = dateLabel;
        this.descriptionLabel = descriptionLabel;
        this.joinButton = joinButton;
        this.lockIcon = lockIcon;
        this.nameLabel = nameLabel;
    }

    /**
     * Each lookup searches the children of view, not view itself, and the nested ifs run them in
     * field order; the first null skips the rest and falls through to the throw below with id
     * still holding that lookup's value. A view of the wrong widget type at any id throws
     * ClassCastException instead.
     */
    public static ActivityChallengeBinding bind(View view) {
        // Holds the id of the view being looked up, for the error message.
        int id = 2131361906;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361906);
        if (backButton != null) {
            id = 2131362014;
            RelativeLayout cover = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362014);
            if (cover != null) {
                id = 2131362015;
                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, 2131362015);
                if (coverImage != null) {
                    id = 2131362016;
                    PlayerView coverVideo = (PlayerView) ViewBindings.findChildViewById(view, 2131362016);
                    if (coverVideo != null) {
                        id = 2131362026;
                        TextView dateLabel = (TextView) ViewBindings.findChildViewById(view, 2131362026);
                        if (dateLabel != null) {
                            id = 2131362035;
                            TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(view, 2131362035);
                            if (descriptionLabel != null) {
                                id = 2131362200;
                                TextView joinButton = (TextView) ViewBindings.findChildViewById(view, 2131362200);
                                if (joinButton != null) {
                                    id = 2131362226;
                                    ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362226);
                                    if (lockIcon != null) {
                                        id = 2131362353;
                                        TextView nameLabel = (TextView) ViewBindings.findChildViewById(view, 2131362353);
                                        if (nameLabel != null) {
                                            // The root cast needs the layout's top view to be a
                                            // ConstraintLayout, otherwise this throws
                                            // ClassCastException.
                                            return new ActivityChallengeBinding((ConstraintLayout) view, backButton,
                                                    cover, coverImage, coverVideo, dateLabel, descriptionLabel,
                                                    joinButton, lockIcon, nameLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup; for example, if dateLabel is absent, id is 2131362026
        // and its resource name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ActivityChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies layout params even though inflate is told not to attach;
     * addView then attaches by hand so bind always receives this layout's root, and attachToParent
     * true needs a non-null parent or addView throws NullPointerException.
     */
    public static ActivityChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(2131558428, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
