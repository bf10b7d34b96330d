/*
 * Wraps the activity_photo_item layout, whose only required child is imageView. inflate builds the
 * tree and bind checks that one child before constructing the binding.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

/**
 * Holds the views of activity_photo_item. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class ActivityPhotoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageView;

    private ActivityPhotoItemBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new item view; it is attached with addView only on
        // request, and then parent must be non-null.
        View view = inflater.inflate(R.layout.activity_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhotoItemBinding bind(View view) {
        // Only this one id is searched. If it is missing, the exception below names imageView.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityPhotoItemBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
