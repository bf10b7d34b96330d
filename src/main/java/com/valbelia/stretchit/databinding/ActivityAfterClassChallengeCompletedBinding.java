/*
 * Gives typed access to the six named children of the activity_after_class_challenge_completed
 * layout. Two inflate overloads build the tree and hand it to bind. bind looks up each child in a
 * fixed order and builds the instance only when all six are present. If any is missing, it throws
 * a single error naming the first absent view. Callers read the views through the public final
 * fields, which are set once in the private constructor.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityAfterClassChallengeCompletedBinding implements ViewBinding {
    public final TextView captionView;
    public final FrameLayout gotItButton;
    public final TextView pointsLabel;
    private final ConstraintLayout rootView;
    /**
     * spacer is held as a plain View, so its lookup has no cast that could fail; only its presence
     * is checked.
     */
    public final View spacer;
    public final LinearLayout statView;
    public final TextView titleView;

    private ActivityAfterClassChallengeCompletedBinding(ConstraintLayout rootView, TextView captionView, FrameLayout gotItButton, TextView pointsLabel, View spacer, LinearLayout statView, TextView titleView) {
        this.rootView = rootView;
        this.captionView = captionView;
        this.gotItButton = gotItButton;
        this.pointsLabel = pointsLabel;
        this.spacer = spacer;
        this.statView = statView;
        this.titleView = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAfterClassChallengeCompletedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because addView is called on it after
     * inflating without attaching.
     */
    public static ActivityAfterClassChallengeCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_class_challenge_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterClassChallengeCompletedBinding bind(View rootView) {
        // id always holds the resource being looked up at the moment. When a lookup returns null,
        // control falls out of the nesting with id still naming that view. For example, if
        // captionView and gotItButton are found but pointsLabel is not, the exception names
        // pointsLabel.
        int id = R.id.captionView;
        TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.captionView);
        if (captionView != null) {
            id = R.id.gotItButton;
            FrameLayout gotItButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gotItButton);
            if (gotItButton != null) {
                id = R.id.pointsLabel;
                TextView pointsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.pointsLabel);
                if (pointsLabel != null) {
                    id = R.id.spacer;
                    View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
                    if (spacer != null) {
                        id = R.id.statView;
                        LinearLayout statView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statView);
                        if (statView != null) {
                            id = R.id.titleView;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                            if (titleView != null) {
                                // This line is reached only when all six lookups returned
                                // non-null. The root must be a ConstraintLayout, or the cast
                                // throws ClassCastException.
                                return new ActivityAfterClassChallengeCompletedBinding((ConstraintLayout) rootView, captionView, gotItButton, pointsLabel, spacer, statView, titleView);
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch above ends here, using whichever id was set last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
