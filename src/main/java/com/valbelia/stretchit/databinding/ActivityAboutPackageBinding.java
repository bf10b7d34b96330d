/*
 * Holds typed references to the views of one inflated layout: a back button, a video player and
 * two text labels under a ConstraintLayout root. Both inflate methods build the view tree and hand
 * it to bind. bind looks up each required child by id and throws if any is missing, so every
 * public field of a returned instance is non-null. getRoot returns the same root that bind
 * received.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutPackageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final PlayerView coverVideo;

    public final TextView descriptionLabel;

    public final TextView titleLabel;

    private ActivityAboutPackageBinding(ConstraintLayout constraintLayout, ImageButton imageButton, PlayerView playerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.backButton = imageButton;
        this.coverVideo = playerView;
        this.descriptionLabel = textView;
        this.titleLabel = textView2;
    }

    /**
     * Looks up the four children in a fixed order. id is updated before each lookup, so when one
     * comes back null the exception names that view and the later lookups are skipped. For
     * example, if the first lookup succeeds and the second returns null, id still holds the second
     * value when the throw is reached.
     */
    public static ActivityAboutPackageBinding bind(View view) {
        int id = 2131361899;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361899);
        if (imageButton != null) {
            id = 2131362009;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362009);
            if (playerView != null) {
                id = 2131362028;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362028);
                if (textView != null) {
                    id = 2131362568;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362568);
                    if (textView2 != null) {
                        // The root is cast directly, so a layout whose top view is not a
                        // ConstraintLayout fails here with a ClassCastException.
                        return new ActivityAboutPackageBinding((ConstraintLayout) view, imageButton, playerView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAboutPackageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAboutPackageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without adding the view. The view
        // is added below only when attachToParent is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(com.valbelia.stretchit.R.layout.activity_about_package, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
