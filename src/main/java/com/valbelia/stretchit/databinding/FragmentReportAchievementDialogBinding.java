/*
 * Maps the report-achievement dialog layout onto typed fields, so callers reach its twelve child
 * views and its ConstraintLayout root without doing their own id lookups. Both inflate methods end
 * in bind, and callers can also call bind on a tree inflated elsewhere. bind looks the children up
 * in a fixed order and builds the object only when all of them are found. The first absent id
 * stops it with a NullPointerException that names that resource.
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

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class FragmentReportAchievementDialogBinding implements ViewBinding {
    /**
     * Backs getRoot and is kept private, so callers reach the root only through that method.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout achievementTextLayout;
    @NonNull
    public final android.widget.AutoCompleteTextView achievementTextView;
    @NonNull
    public final com.google.android.material.button.MaterialButton addPhotoButton;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout dateInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText dateInputText;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.ImageView photoImageView;
    @NonNull
    public final com.google.android.material.button.MaterialButton removePhotoButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    
    /**
     * Private, so instances come only from bind, after each argument has been found non-null.
     */
    private FragmentReportAchievementDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout achievementTextLayout, @NonNull android.widget.AutoCompleteTextView achievementTextView, @NonNull com.google.android.material.button.MaterialButton addPhotoButton, @NonNull android.widget.ImageButton closeButton, @NonNull com.google.android.material.textfield.TextInputLayout dateInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText dateInputText, @NonNull android.widget.LinearLayout loadingLayout, @NonNull android.widget.ProgressBar loadingProgress, @NonNull android.widget.TextView nameLabel, @NonNull android.widget.ImageView photoImageView, @NonNull com.google.android.material.button.MaterialButton removePhotoButton, @NonNull com.google.android.material.button.MaterialButton submitButton) {
        this.rootView = rootView;
        this.achievementTextLayout = achievementTextLayout;
        this.achievementTextView = achievementTextView;
        this.addPhotoButton = addPhotoButton;
        this.closeButton = closeButton;
        this.dateInputLayout = dateInputLayout;
        this.dateInputText = dateInputText;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
        this.nameLabel = nameLabel;
        this.photoImageView = photoImageView;
        this.removePhotoButton = removePhotoButton;
        this.submitButton = submitButton;
    }
    
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
     * from a container and stays detached until the caller places it.
     */
    @NonNull
    public static FragmentReportAchievementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is given parent but is not allowed to attach. It can then build the root's
     * layout parameters from parent and still return the layout's own root, which bind needs;
     * attaching is done by hand afterwards. A true attachToParent with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static FragmentReportAchievementDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_achievement_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout lacking any expected id
        // fails here before the caller gets a binding.
        return bind(root);
    }
    
    /**
     * id is set before each lookup, so after a break the code below the block knows which view was
     * absent. Example: if closeButton is not found, id still holds R.id.closeButton, the eight
     * later lookups are skipped and the message names that resource.
     */
    @NonNull
    public static FragmentReportAchievementDialogBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.achievementTextLayout;
            com.google.android.material.textfield.TextInputLayout achievementTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (achievementTextLayout == null) {
                break missingId;
            }
            id = R.id.achievementTextView;
            android.widget.AutoCompleteTextView achievementTextView = ViewBindings.findChildViewById(rootView, id);
            if (achievementTextView == null) {
                break missingId;
            }
            id = R.id.addPhotoButton;
            com.google.android.material.button.MaterialButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            android.widget.ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.dateInputLayout;
            com.google.android.material.textfield.TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateInputLayout == null) {
                break missingId;
            }
            id = R.id.dateInputText;
            com.google.android.material.textfield.TextInputEditText dateInputText = ViewBindings.findChildViewById(rootView, id);
            if (dateInputText == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            android.widget.LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.loadingProgress;
            android.widget.ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.nameLabel;
            android.widget.TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.photoImageView;
            android.widget.ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoImageView == null) {
                break missingId;
            }
            id = R.id.removePhotoButton;
            com.google.android.material.button.MaterialButton removePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (removePhotoButton == null) {
                break missingId;
            }
            id = R.id.submitButton;
            com.google.android.material.button.MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new FragmentReportAchievementDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, achievementTextLayout,
                    achievementTextView, addPhotoButton, closeButton, dateInputLayout, dateInputText, loadingLayout,
                    loadingProgress, nameLabel, photoImageView, removePhotoButton, submitButton);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name text, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
