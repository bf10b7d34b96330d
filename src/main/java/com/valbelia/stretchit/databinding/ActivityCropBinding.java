/*
 * Binds the crop screen's layout, a RelativeLayout holding a CropImageView and a save button, to
 * typed fields; bind throws with the missing view's resource name if either child cannot be found.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityCropBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CropImageView cropImageView;
    public final MaterialButton saveButton;

    private ActivityCropBinding(RelativeLayout rootView, CropImageView cropImageView, MaterialButton saveButton) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.saveButton = saveButton;
    }

    /**
     * Looks up the crop view first, then the save button; id is reassigned before the second
     * lookup so a missing button is the one named in the message.
     */
    public static ActivityCropBinding bind(View view) {
        // Holds the id of the view being looked up, for the error message.
        int id = 2131362018;
        CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(view, 2131362018);
        if (cropImageView != null) {
            id = 2131362448;
            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362448);
            if (saveButton != null) {
                // Throws ClassCastException if the layout's top view is not a RelativeLayout.
                return new ActivityCropBinding((RelativeLayout) view, cropImageView, saveButton);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it after an
     * unattached inflate.
     */
    public static ActivityCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
