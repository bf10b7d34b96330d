/*
 * Maps the start-trial layout, whose root is a ScrollView, onto twenty typed child-view fields.
 * Both inflate methods pass the fresh root to bind, and callers can also use bind on a tree
 * inflated elsewhere. bind looks the children up one by one in a fixed order and creates the
 * object only when all twenty are present. The first missing one ends the search with a
 * NullPointerException naming its resource, and once the object is built its fields never change.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

/**
 * All twenty-one fields are final and assigned once in the private constructor, so the binding
 * stays tied to the tree it was built from.
 */
public final class FragmentStartTrialBinding implements ViewBinding {
    /**
     * Backs getRoot; typed as ScrollView because bind casts the root to that class.
     */
    @NonNull
    private final android.widget.ScrollView rootView;
    @NonNull
    public final android.widget.ImageButton back;
    @NonNull
    public final android.widget.TextView badgeYear;
    @NonNull
    public final android.widget.TextView descriptionView;
    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.RelativeLayout monthView;
    /**
     * Field names put the ids in camel case: this one is filled from R.id.progress_bar, and
     * progressBarLayout is filled from R.id.progress_bar_layout.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressBarLayout;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final com.google.android.material.button.MaterialButton textSkipButton;
    /**
     * textView14 through textView22 are nine separate TextView fields, each filled from the id of
     * the same name.
     */
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView18;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final android.widget.TextView textView20;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textView22;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.RelativeLayout yearView;
    
    /**
     * Private, so instances come only from bind after every argument was found non-null. The
     * argument order must match the order bind passes them in: many arguments share the TextView
     * type, so a swap would still compile.
     */
    private FragmentStartTrialBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.ImageButton back, @NonNull android.widget.TextView badgeYear, @NonNull android.widget.TextView descriptionView, @NonNull android.view.View divider, @NonNull android.widget.RelativeLayout monthView, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.constraintlayout.widget.ConstraintLayout progressBarLayout, @NonNull android.widget.TextView subtitleView, @NonNull com.google.android.material.button.MaterialButton textSkipButton, @NonNull android.widget.TextView textView14, @NonNull android.widget.TextView textView15, @NonNull android.widget.TextView textView16, @NonNull android.widget.TextView textView17, @NonNull android.widget.TextView textView18, @NonNull android.widget.TextView textView19, @NonNull android.widget.TextView textView20, @NonNull android.widget.TextView textView21, @NonNull android.widget.TextView textView22, @NonNull android.widget.TextView titleView, @NonNull android.widget.RelativeLayout yearView) {
        this.rootView = rootView;
        this.back = back;
        this.badgeYear = badgeYear;
        this.descriptionView = descriptionView;
        this.divider = divider;
        this.monthView = monthView;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.subtitleView = subtitleView;
        this.textSkipButton = textSkipButton;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.titleView = titleView;
        this.yearView = yearView;
    }
    
    /**
     * Returns the ScrollView root rather than a plain View, so callers need no cast to use
     * ScrollView methods.
     */
    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return this.rootView;
    }
    
    /**
     * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
     * and stays detached.
     */
    @NonNull
    public static FragmentStartTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates with parent but without attaching, so the inflater can derive the root's layout
     * parameters from parent while still returning the layout's own root for bind. Attaching is
     * done by hand afterwards; a true attachToParent requires a non-null parent, otherwise addView
     * throws NullPointerException.
     */
    @NonNull
    public static FragmentStartTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_start_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs even when the root was attached, so a layout missing any expected id throws here.
        return bind(root);
    }
    
    /**
     * Storing each id before its lookup lets the code after the block report the right view.
     * Example: if monthView, the fifth lookup, is absent, id still holds R.id.monthView, the
     * fifteen later lookups are skipped and the exception names monthView's resource.
     */
    @NonNull
    public static FragmentStartTrialBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.back;
            android.widget.ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.badgeYear;
            android.widget.TextView badgeYear = ViewBindings.findChildViewById(rootView, id);
            if (badgeYear == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            android.widget.TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.divider;
            android.view.View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.monthView;
            android.widget.RelativeLayout monthView = ViewBindings.findChildViewById(rootView, id);
            if (monthView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_bar_layout;
            androidx.constraintlayout.widget.ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            android.widget.TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.textSkipButton;
            com.google.android.material.button.MaterialButton textSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (textSkipButton == null) {
                break missingId;
            }
            id = R.id.textView14;
            android.widget.TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }
            id = R.id.textView15;
            android.widget.TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }
            id = R.id.textView16;
            android.widget.TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }
            id = R.id.textView17;
            android.widget.TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }
            id = R.id.textView18;
            android.widget.TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }
            id = R.id.textView19;
            android.widget.TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }
            id = R.id.textView20;
            android.widget.TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }
            id = R.id.textView21;
            android.widget.TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }
            id = R.id.textView22;
            android.widget.TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }
            id = R.id.titleView;
            android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.yearView;
            android.widget.RelativeLayout yearView = ViewBindings.findChildViewById(rootView, id);
            if (yearView == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ScrollView; any other root type throws
            // ClassCastException even when all twenty children were found.
            return new FragmentStartTrialBinding((android.widget.ScrollView) rootView, back, badgeYear,
                    descriptionView, divider, monthView, progressBar, progressBarLayout, subtitleView, textSkipButton,
                    textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21,
                    textView22, titleView, yearView);
        }
        // Reached only by a break; getResourceName turns the stored numeric id into readable
        // package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
