/*
 * Turns the activity_photo view tree into typed references. Both inflate overloads build the tree
 * and pass it to bind. bind resolves six required children by id in a fixed sequence and builds
 * the binding only when all six are found; the first one missing aborts with an exception naming
 * it.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valbelia.stretchit.R;

/**
 * Holds the views of activity_photo. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class ActivityPhotoBinding implements ViewBinding {
    /**
     * The inflated root itself, not found by id; it is exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final TextView dateView;
    public final ImageButton deleteButton;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final ViewPager2 viewPager;

    /**
     * Private, so every instance comes out of bind after all six lookups have passed.
     */
    private ActivityPhotoBinding(ConstraintLayout rootView, ImageButton backButton, TextView dateView, ImageButton deleteButton, ProgressBar progressBar, TextView titleView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dateView = dateView;
        this.deleteButton = deleteButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here, then calling addView, keeps the return value the new view rather
        // than the parent. A true attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_photo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhotoBinding bind(View view) {
        // id records the id of each lookup before it runs. If deleteButton is missing, the
        // exception names deleteButton, and progressBar, titleView and viewPager are never looked
        // up.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(view, id);
            if (dateView != null) {
                id = R.id.deleteButton;
                ImageButton deleteButton = ViewBindings.findChildViewById(view, id);
                if (deleteButton != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.titleView;
                        TextView titleView = ViewBindings.findChildViewById(view, id);
                        if (titleView != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                // The cast fails with ClassCastException if the root view is not a
                                // ConstraintLayout.
                                return new ActivityPhotoBinding((ConstraintLayout) view, backButton, dateView, deleteButton, progressBar, titleView, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // The message ends with the resource name of the first missing view, in package:id/entry
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
