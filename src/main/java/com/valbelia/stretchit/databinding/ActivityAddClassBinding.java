/*
 * Gives typed access to the activity_add_class layout: its root ConstraintLayout and one
 * FrameLayout child called container. Both inflate overloads build the view tree and pass it to
 * bind, which finds the child and builds the instance. bind can also be called on its own for a
 * tree inflated elsewhere.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityAddClassBinding implements ViewBinding {
    public final FrameLayout container;
    private final ConstraintLayout rootView;

    private ActivityAddClassBinding(ConstraintLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it. The
     * parent given to inflate only supplies layout parameters, since attaching is done here by
     * hand.
     */
    public static ActivityAddClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddClassBinding bind(View rootView) {
        // The container id comes from the com.valbelia resource class, not this module's R
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, com.valbelia.R.id.container);
        // A missing container stops binding with a NullPointerException that names the resource,
        // so a partly filled binding is never returned.
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(com.valbelia.R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
        // ClassCastException.
        return new ActivityAddClassBinding((ConstraintLayout) rootView, container);
    }
}
