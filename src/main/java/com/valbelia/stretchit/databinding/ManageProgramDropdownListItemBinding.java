/*
 * Wraps R.layout.manage_program_dropdown_list_item, whose root is a single TextView. bind does no
 * child lookup: it checks the view for null and casts it, and both fields then refer to that same
 * TextView.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelia.stretchit.R;

public final class ManageProgramDropdownListItemBinding implements ViewBinding {
    /**
     * The same object as text1. getRoot returns it typed as TextView.
     */
    private final TextView rootView;
    public final TextView text1;

    private ManageProgramDropdownListItemBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ManageProgramDropdownListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent false, viewGroup is used only for layout params of the new row. With
     * true, it also receives the view.
     */
    public static ManageProgramDropdownListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.manage_program_dropdown_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * There is no id search, so the text1 id is not checked. Any non-null TextView root is
     * accepted, and any other view class throws ClassCastException.
     */
    public static ManageProgramDropdownListItemBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new ManageProgramDropdownListItemBinding(textView, textView);
        }
        // The message names the argument, since no resource id is involved.
        throw new NullPointerException("rootView");
    }
}
