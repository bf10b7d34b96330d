/*
 * Gives typed access to the fragment_add_class_lesson_success layout: a LinearLayout root holding
 * an icon ImageView and a text label. bind requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentAddClassLessonSuccessBinding implements ViewBinding {
    public final ImageView icon;
    private final LinearLayout rootView;
    public final TextView text;

    private FragmentAddClassLessonSuccessBinding(LinearLayout rootView, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAddClassLessonSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view joins parent only through addView when attachToParent is true; passing parent alone
     * just supplies layout params.
     */
    public static FragmentAddClassLessonSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_class_lesson_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The icon is checked before the text, so if both are missing the message names the icon. The
     * root is cast to LinearLayout, which throws ClassCastException for any other root type.
     */
    public static FragmentAddClassLessonSuccessBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = com.valbelia.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, com.valbelia.R.id.text);
            if (text != null) {
                return new FragmentAddClassLessonSuccessBinding((LinearLayout) rootView, icon, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
