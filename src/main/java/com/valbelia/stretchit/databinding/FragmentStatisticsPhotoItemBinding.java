/*
 * Maps the statistics photo item layout, whose root is itself an ImageView, onto a binding whose
 * photo field is that root; no child lookups happen, so bind fails only on a null or non-ImageView
 * root.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbelia.stretchit.R;

public final class FragmentStatisticsPhotoItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.ImageView rootView;
    @NonNull
    public final android.widget.ImageView photo;
    
    private FragmentStatisticsPhotoItemBinding(@NonNull android.widget.ImageView rootView, @NonNull android.widget.ImageView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }
    
    @Override
    @NonNull
    public android.widget.ImageView getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static FragmentStatisticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FragmentStatisticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentStatisticsPhotoItemBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast without error and be stored; the
        // message carries only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // The root doubles as photo, so photo and getRoot() return the same view; a root of
        // another type throws ClassCastException.
        android.widget.ImageView photo = (android.widget.ImageView) rootView;
        
        return new FragmentStatisticsPhotoItemBinding((android.widget.ImageView) rootView, photo);
    }
}
