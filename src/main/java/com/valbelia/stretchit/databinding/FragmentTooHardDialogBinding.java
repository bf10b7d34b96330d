/*
 * Wraps the too hard dialog layout in a typed object that exposes a close button, a description
 * label, three text actions, and a loading block with its progress bar. inflate builds the tree
 * from the layout resource and passes the root to bind. bind checks the seven children in one
 * fixed nested chain and constructs the binding only when every child is present; otherwise it
 * throws before any binding object exists. All fields are final, so a binding refers to the same
 * views for its whole life.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentTooHardDialogBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final TextView continueChallenge;
    public final TextView descriptionLabel;
    public final LinearLayout loading;
    public final ProgressBar loadingProgress;
    private final ConstraintLayout rootView;
    public final TextView switchToLevel;
    public final TextView switchToPersonal;

    /**
     * The four TextView parameters share a type, so swapping two of them at the call in bind would
     * still compile and bind the wrong labels. Arguments follow bind's lookup order, with the root
     * first.
     */
    private FragmentTooHardDialogBinding(ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, TextView textView2, LinearLayout linearLayout, ProgressBar progressBar, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.closeButton = imageButton;
        this.continueChallenge = textView;
        this.descriptionLabel = textView2;
        this.loading = linearLayout;
        this.loadingProgress = progressBar;
        this.switchToLevel = textView3;
        this.switchToPersonal = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to a null parent with no attach: the root's XML layout attributes have no parent
     * to build params from, so they are not applied.
     */
    public static FragmentTooHardDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView gives the root its parent's
     * layout params either way. Passing attachToParent true with a null viewGroup throws at addView.
     */
    public static FragmentTooHardDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_too_hard_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static FragmentTooHardDialogBinding bind(View view) {
        // id is set before each lookup. If the chain falls through, it holds the id of the first
        // view that was not found, which the exception then names.
        int id = R.id.close_button;
        // Each lookup nests inside the previous success, so a missing close_button skips all six
        // later lookups.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.close_button);
        if (imageButton != null) {
            id = R.id.continueChallenge;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.continueChallenge);
            if (textView != null) {
                id = R.id.descriptionLabel;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionLabel);
                if (textView2 != null) {
                    id = R.id.loading;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loading);
                    if (linearLayout != null) {
                        id = R.id.loadingProgress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgress);
                        if (progressBar != null) {
                            id = R.id.switchToLevel;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.switchToLevel);
                            if (textView3 != null) {
                                id = R.id.switchToPersonal;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.switchToPersonal);
                                if (textView4 != null) {
                                    // The root cast assumes a ConstraintLayout at the top of the
                                    // layout. Each child was already cast to its declared type
                                    // above, and a mismatch there throws ClassCastException
                                    // instead of the exception below.
                                    return new FragmentTooHardDialogBinding((ConstraintLayout) view, imageButton, textView, textView2, linearLayout, progressBar, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a full resource name for the message. For
        // example, if loading is found but loadingProgress is not, the message names
        // loadingProgress.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
