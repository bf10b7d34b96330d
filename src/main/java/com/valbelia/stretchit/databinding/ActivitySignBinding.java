/*
 * Wraps R.layout.activity_sign, whose FrameLayout root is also the only bound view. bind does no
 * child lookup, so both fields refer to the same object.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valbelia.stretchit.R;

public final class ActivitySignBinding implements ViewBinding {
    /**
     * The same object as rootView. bind passes one FrameLayout for both constructor arguments.
     */
    public final FrameLayout frame;
    private final FrameLayout rootView;

    private ActivitySignBinding(FrameLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is detached and gets no parent layout params.
     */
    public static ActivitySignBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySignBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_sign, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only checks that view is non-null and then casts it. No id is searched for, so nothing can
     * be reported as missing.
     */
    public static ActivitySignBinding bind(View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new ActivitySignBinding(frameLayout, frameLayout);
        }
        // The message names the argument, rootView, because there is no resource id to report.
        throw new NullPointerException("rootView");
    }
}
