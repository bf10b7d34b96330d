/*
 * Wraps the dropdown_menu_popup_item layout, whose root is itself a single TextView with no child
 * views to look up.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbelia.stretchit.R;

import java.util.Objects;

public final class DropdownMenuPopupItemBinding implements ViewBinding {
    private final TextView rootView;

    private DropdownMenuPopupItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static DropdownMenuPopupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it.
     */
    public static DropdownMenuPopupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dropdown_menu_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookups happen here. A null root throws NullPointerException with the message
     * rootView, and a root that is not a TextView throws ClassCastException on the cast.
     */
    public static DropdownMenuPopupItemBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new DropdownMenuPopupItemBinding((TextView) rootView);
    }
}
