/*
 * Wraps R.layout.activity_on_boarding, a ConstraintLayout root that holds a FrameLayout container,
 * a loading LinearLayout and its ProgressBar. Both inflate overloads end in bind, which resolves
 * the three children in a fixed order. bind throws NullPointerException with the first absent id,
 * so a returned instance has all three child fields non-null.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valbelia.stretchit.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnBoardingBinding implements ViewBinding {
    /**
     * A FrameLayout found by the id container. bind casts it and stores it as it is.
     */
    public final FrameLayout container;
    public final LinearLayout loading;
    public final ProgressBar loadingProgress;
    /**
     * The view passed to bind, cast to ConstraintLayout. It is exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    private ActivityOnBoardingBinding(ConstraintLayout rootView, FrameLayout container, LinearLayout loading, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.loadingProgress = loadingProgress;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null parent and false: the result is detached and its root gets no layout params from a
     * parent.
     */
    public static ActivityOnBoardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true with a null viewGroup fails at addView. Otherwise viewGroup is used only
     * to create layout params for the inflated root.
     */
    public static ActivityOnBoardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_on_boarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks container, then loading, then loadingProgress. id is updated before each lookup, so
     * the message names the first view that is absent. The root is cast to ConstraintLayout only
     * after all three are found.
     */
    public static ActivityOnBoardingBinding bind(View view) {
        int id = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout != null) {
            id = R.id.loading;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loading);
            if (linearLayout != null) {
                id = R.id.loadingProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgress);
                if (progressBar != null) {
                    return new ActivityOnBoardingBinding((ConstraintLayout) view, frameLayout, linearLayout, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
