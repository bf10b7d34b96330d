/*
 * Binds a FrameLayout-rooted layout with a single TextInputEditText exposed as codeInput. bind
 * requires that child to be found, the inflate overloads give it a newly inflated tree, and
 * getRoot returns the FrameLayout.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class TextInpuPasswordBinding implements ViewBinding {

    public final TextInputEditText codeInput;

    private final FrameLayout rootView;

    private TextInpuPasswordBinding(FrameLayout frameLayout, TextInputEditText textInputEditText) {
        this.rootView = frameLayout;
        this.codeInput = textInputEditText;
    }

    public static TextInpuPasswordBinding bind(View view) {
        // With only one required child there is no id variable. The same id is used again in the
        // exception message if the lookup fails.
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131361975);
        if (textInputEditText != null) {
            // Casting to FrameLayout throws ClassCastException if the root is another type.
            return new TextInpuPasswordBinding((FrameLayout) view, textInputEditText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361975)));
    }

    public static TextInpuPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TextInpuPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is added to viewGroup only when attachToParent is true, and viewGroup must then
        // be non-null.
        View inflate = layoutInflater.inflate(2131558585, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
