/*
 * Binds a layout that exposes only its ConstraintLayout root; no child views are looked up.
 * inflate builds the tree, bind wraps it, and getRoot hands the same root back.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityCreatedCompetitionPopupBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private ActivityCreatedCompetitionPopupBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static ActivityCreatedCompetitionPopupBinding bind(View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not a ConstraintLayout fails with ClassCastException on the next line.
        Objects.requireNonNull(view, "rootView");
        return new ActivityCreatedCompetitionPopupBinding((ConstraintLayout) view);
    }

    public static ActivityCreatedCompetitionPopupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityCreatedCompetitionPopupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then adds the view to viewGroup only when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(2131558433, viewGroup, false);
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
