/*
 * Binds the progress gallery item layout, which has a ConstraintLayout root and one ImageView
 * child. inflate creates the tree from the layout resource, attaches it only on request, and hands
 * it to bind. bind returns the binding only when imageView is found.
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

public final class ItemProgressGalleryBinding implements ViewBinding {
    public final ImageView imageView;
    private final ConstraintLayout rootView;

    private ItemProgressGalleryBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's XML layout attributes are not applied. A container that adds
     * the view later uses its default params.
     */
    public static ItemProgressGalleryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Detached inflate, then a manual addView only when attachToParent is true. A null viewGroup is allowed
     * only with attachToParent false.
     */
    public static ItemProgressGalleryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.item_progress_gallery, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ItemProgressGalleryBinding bind(View view) {
        // There is only one lookup, so the failure message below is built from R.id.imageView
        // directly, with no tracking variable.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            // The layout root must be a ConstraintLayout for this cast to succeed; otherwise it
            // throws ClassCastException.
            return new ItemProgressGalleryBinding((ConstraintLayout) view, imageView);
        }
        // The message names imageView in full resource form, which is the only child this binding
        // requires.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
}
