/*
 * Maps the add-photo item layout onto a ConstraintLayout root and one LinearLayout child, photo;
 * bind fails with a NullPointerException naming the id if that child is missing.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentStatisticsAddPhotoItemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.LinearLayout photo;
    
    private FragmentStatisticsAddPhotoItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout photo) {
        this.rootView = rootView;
        this.photo = photo;
    }
    
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static FragmentStatisticsAddPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Passes parent to the inflater without attaching, so parent supplies the root's layout
     * parameters; a true attachToParent needs a non-null parent for addView.
     */
    @NonNull
    public static FragmentStatisticsAddPhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics_add_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentStatisticsAddPhotoItemBinding bind(@NonNull View rootView) {
        // If the child view is missing, leave the block and report its id.
        int id;
        missingId: {
            // The id is stored inside the call argument, so it is already set when the break leads
            // to the error message.
            android.widget.LinearLayout photo = ViewBindings.findChildViewById(rootView, id = R.id.photo);
            if (photo == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentStatisticsAddPhotoItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, photo);
        }
        // getResourceName makes the message name the view as package:type/name text rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
