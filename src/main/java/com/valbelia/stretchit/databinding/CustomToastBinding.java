/*
 * Wraps R.layout.custom_toast, a RelativeLayout root with one required TextView, title. inflate
 * builds the tree and calls bind, which checks for title and either returns the binding or throws
 * with the title resource name.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelia.stretchit.R;

import androidx.viewbinding.ViewBindings;

public final class CustomToastBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView title;

    private CustomToastBinding(RelativeLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Returns a detached view with no parent layout params, ready to be handed to whatever
     * displays it.
     */
    public static CustomToastBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CustomToastBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.custom_toast, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A single lookup, so the exception message names title directly.
     */
    public static CustomToastBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            // The root is cast to RelativeLayout only after title is found.
            return new CustomToastBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }
}
