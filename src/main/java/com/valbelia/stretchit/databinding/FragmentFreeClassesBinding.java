/*
 * Binds the fragment_free_classes layout, giving typed fields for a back ImageButton, a
 * SkeletonRecyclerView, a ProgressBar, a MaterialButton and two TextViews. Both inflate overloads
 * delegate to bind, which resolves each id in turn and throws naming the first missing one.
 * mainContainer is not looked up at all. bind reuses the root ConstraintLayout for it, so
 * mainContainer and getRoot return the same object.
 */
package com.valbelia.stretchit.databinding;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class FragmentFreeClassesBinding implements ViewBinding {
    public final ImageButton backButton;
    public final SkeletonRecyclerView freeClassesRV;
    /**
     * Same instance as rootView, so changes made through either reference affect the one root
     * view.
     */
    public final ConstraintLayout mainContainer;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final MaterialButton textSkipButton;
    public final TextView title;
    public final TextView upgradeButton;

    private FragmentFreeClassesBinding(ConstraintLayout rootView, ImageButton backButton, SkeletonRecyclerView freeClassesRV, ConstraintLayout mainContainer, ProgressBar progressBar, MaterialButton textSkipButton, TextView title, TextView upgradeButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.freeClassesRV = freeClassesRV;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.textSkipButton = textSkipButton;
        this.title = title;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFreeClassesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. addView does it when attachToRoot is true, which needs
     * a non-null root.
     */
    public static FragmentFreeClassesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_free_classes, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentFreeClassesBinding bind(View view) {
        // Setting id before every lookup fixes the message. For example, a layout lacking title
        // but holding backButton, freeClassesRV, progressBar and textSkipButton fails with a
        // message naming title.
        int id = R.id.backButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
        if (imageButton != null) {
            id = R.id.freeClassesRV;
            // The cast expects a SkeletonRecyclerView from the aglibs library under freeClassesRV.
            SkeletonRecyclerView skeletonRecyclerView = (SkeletonRecyclerView) ViewBindings.findChildViewById(view, R.id.freeClassesRV);
            if (skeletonRecyclerView != null) {
                // The root is cast here, ahead of the remaining lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException at this point. No id lookup happens
                // for mainContainer.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.textSkipButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.textSkipButton);
                    if (materialButton != null) {
                        id = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView != null) {
                            id = R.id.upgradeButton;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.upgradeButton);
                            if (textView2 != null) {
                                return new FragmentFreeClassesBinding(constraintLayout, imageButton, skeletonRecyclerView, constraintLayout, progressBar, materialButton, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last attempted lookup. It is never the root, because the root is not
        // searched by id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
