/*
 * Gives typed access to the activity_after_class_feedback layout. This covers the summary labels,
 * the four rating choices, the submit button, and the top and bottom containers. The inflate
 * overloads build the tree and call bind. bind checks twelve children one after another in a fixed
 * order, and takes mainContainer straight from the root instead of looking it up. The result is
 * built only after every lookup succeeds. Otherwise a NullPointerException names the first missing
 * view.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityAfterClassFeedbackBinding implements ViewBinding {
    public final LinearLayout bottom;
    public final TextView caloriesLabel;
    public final TextView challengingButton;
    public final TextView greatButton;
    public final TextView howDidItFeel;
    /**
     * mainContainer and rootView always refer to the same ConstraintLayout object, so the root can
     * be reached through either field.
     */
    public final ConstraintLayout mainContainer;
    public final TextView minutesLabel;
    public final TextView pointsLabel;
    private final ConstraintLayout rootView;
    public final TextView submitButton;
    public final TextView titleView;
    /**
     * The rating choices tooEasyButton, greatButton, challengingButton and tooHardButton are plain
     * TextViews. Nothing in this class attaches click behaviour to them.
     */
    public final TextView tooEasyButton;
    public final TextView tooHardButton;
    public final LinearLayout top;

    private ActivityAfterClassFeedbackBinding(ConstraintLayout rootView, LinearLayout bottom, TextView caloriesLabel, TextView challengingButton, TextView greatButton, TextView howDidItFeel, ConstraintLayout mainContainer, TextView minutesLabel, TextView pointsLabel, TextView submitButton, TextView titleView, TextView tooEasyButton, TextView tooHardButton, LinearLayout top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.caloriesLabel = caloriesLabel;
        this.challengingButton = challengingButton;
        this.greatButton = greatButton;
        this.howDidItFeel = howDidItFeel;
        this.mainContainer = mainContainer;
        this.minutesLabel = minutesLabel;
        this.pointsLabel = pointsLabel;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.tooEasyButton = tooEasyButton;
        this.tooHardButton = tooHardButton;
        this.top = top;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAfterClassFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView. The parent passed to inflate only
     * shapes layout parameters.
     */
    public static ActivityAfterClassFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_class_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterClassFeedbackBinding bind(View rootView) {
        // id tracks the lookup in progress so the failure message can name it. For example, if the
        // first five views and minutesLabel exist but pointsLabel does not, id is R.id.pointsLabel
        // when control reaches the throw.
        int id = R.id.bottom;
        LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom);
        if (bottom != null) {
            id = R.id.caloriesLabel;
            TextView caloriesLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.caloriesLabel);
            if (caloriesLabel != null) {
                id = R.id.challengingButton;
                TextView challengingButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.challengingButton);
                if (challengingButton != null) {
                    id = R.id.greatButton;
                    TextView greatButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.greatButton);
                    if (greatButton != null) {
                        id = R.id.howDidItFeel;
                        TextView howDidItFeel = (TextView) ViewBindings.findChildViewById(rootView, R.id.howDidItFeel);
                        if (howDidItFeel != null) {
                            // No lookup happens here. id is left unchanged and this step can never
                            // cause the missing-view error. The cast runs only after five lookups
                            // succeed, and a root that is not a ConstraintLayout throws
                            // ClassCastException at this point.
                            ConstraintLayout mainContainer = (ConstraintLayout) rootView;
                            id = R.id.minutesLabel;
                            TextView minutesLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.minutesLabel);
                            if (minutesLabel != null) {
                                id = R.id.pointsLabel;
                                TextView pointsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.pointsLabel);
                                if (pointsLabel != null) {
                                    id = R.id.submitButton;
                                    TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.submitButton);
                                    if (submitButton != null) {
                                        id = R.id.titleView;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                                        if (titleView != null) {
                                            id = R.id.tooEasyButton;
                                            TextView tooEasyButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tooEasyButton);
                                            if (tooEasyButton != null) {
                                                id = R.id.tooHardButton;
                                                TextView tooHardButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tooHardButton);
                                                if (tooHardButton != null) {
                                                    id = R.id.top;
                                                    LinearLayout top = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.top);
                                                    if (top != null) {
                                                        // mainContainer is passed both as the root and as
                                                        // the mainContainer field, which keeps the two
                                                        // fields pointing at one object.
                                                        return new ActivityAfterClassFeedbackBinding(mainContainer, bottom, caloriesLabel, challengingButton, greatButton, howDidItFeel, mainContainer, minutesLabel, pointsLabel, submitButton, titleView, tooEasyButton, tooHardButton, top);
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
        // This is the shared failure path for all twelve nested checks. getResourceName turns the
        // numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
