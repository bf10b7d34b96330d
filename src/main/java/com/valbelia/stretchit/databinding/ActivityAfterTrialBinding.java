/*
 * Gives typed access to the activity_after_trial layout, whose root is a ScrollView. It exposes a
 * close button, a confirm button with its own text label, a packages container and a title. The
 * inflate overloads build the tree and pass it to bind. bind checks the five children in order and
 * builds the instance only if all are found. Otherwise it throws a NullPointerException naming the
 * first absent view.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityAfterTrialBinding implements ViewBinding {
    public final ImageButton closeButton;
    /**
     * confirmButton is a FrameLayout, which has no text of its own, so its label is reached
     * separately through confirmButtonText.
     */
    public final FrameLayout confirmButton;
    public final TextView confirmButtonText;
    public final LinearLayout packages;
    /**
     * The root is a ScrollView, and getRoot returns that type. Code expecting a ConstraintLayout
     * root, as in the other layouts, does not apply here.
     */
    private final ScrollView rootView;
    public final TextView titleView;

    private ActivityAfterTrialBinding(ScrollView rootView, ImageButton closeButton, FrameLayout confirmButton, TextView confirmButtonText, LinearLayout packages, TextView titleView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.confirmButtonText = confirmButtonText;
        this.packages = packages;
        this.titleView = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityAfterTrialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it after
     * inflating without attaching.
     */
    public static ActivityAfterTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterTrialBinding bind(View rootView) {
        // id names the lookup in progress so a failure reports the right view. For example, if
        // closeButton and confirmButton exist but confirmButtonText does not, the message names
        // confirmButtonText.
        int id = R.id.closeButton;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            id = R.id.confirmButton;
            FrameLayout confirmButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.confirmButton);
            if (confirmButton != null) {
                id = R.id.confirmButtonText;
                TextView confirmButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmButtonText);
                if (confirmButtonText != null) {
                    id = R.id.packages;
                    LinearLayout packages = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.packages);
                    if (packages != null) {
                        id = R.id.titleView;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                        if (titleView != null) {
                            // This is built only when all five lookups returned non-null. A root
                            // that is not a ScrollView throws ClassCastException here.
                            return new ActivityAfterTrialBinding((ScrollView) rootView, closeButton, confirmButton, confirmButtonText, packages, titleView);
                        }
                    }
                }
            }
        }
        // All failed checks above end here with id set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
