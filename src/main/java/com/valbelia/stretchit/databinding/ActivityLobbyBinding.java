/*
 * Wraps R.layout.activity_lobby, a CoordinatorLayout root with one required child, the FrameLayout
 * container. inflate builds the tree, attaches it only when asked, and passes it to bind, which
 * checks that single child and returns the binding or throws.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valbelia.stretchit.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLobbyBinding implements ViewBinding {
    public final FrameLayout container;
    private final CoordinatorLayout rootView;

    private ActivityLobbyBinding(CoordinatorLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null parent and false: the root comes back detached, and no parent layout params are applied
     * to it.
     */
    public static ActivityLobbyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing attachToParent true with a null viewGroup fails at addView.
     */
    public static ActivityLobbyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_lobby, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one lookup there is no id variable, so a failure names container directly.
     */
    public static ActivityLobbyBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout != null) {
            // The root is cast to CoordinatorLayout only after container is found, so a wrong root
            // type gives ClassCastException.
            return new ActivityLobbyBinding((CoordinatorLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }
}
