/*
 * Binds the fragment_edit_achievement_dialog layout, a ConstraintLayout root, to public fields for
 * its ten children. These are two TextInputLayouts with an AutoCompleteTextView and a
 * TextInputEditText, a close ImageButton, delete and submit MaterialButtons, a loading
 * LinearLayout with a ProgressBar, and a name TextView. Callers inflate through either overload or
 * bind an existing view. Both paths end in bind, which checks the ids one after another and builds
 * the object only when all ten exist. A missing child raises a NullPointerException naming the
 * first absent id, so no field is left null.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;

public final class FragmentEditAchievementDialogBinding implements ViewBinding {
    public final TextInputLayout achievementTextLayout;
    public final AutoCompleteTextView achievementTextView;
    public final ImageButton closeButton;
    public final TextInputLayout dateInputLayout;
    public final TextInputEditText dateInputText;
    public final MaterialButton deleteButton;
    public final LinearLayout loadingLayout;
    public final ProgressBar loadingProgress;
    public final TextView nameLabel;
    /**
     * rootView sits among the public fields but stays private. getRoot is its only way out, typed
     * as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton submitButton;

    /**
     * Private, so bind is the sole creator and every field is non-null once constructed.
     */
    private FragmentEditAchievementDialogBinding(ConstraintLayout rootView, TextInputLayout achievementTextLayout, AutoCompleteTextView achievementTextView, ImageButton closeButton, TextInputLayout dateInputLayout, TextInputEditText dateInputText, MaterialButton deleteButton, LinearLayout loadingLayout, ProgressBar loadingProgress, TextView nameLabel, MaterialButton submitButton) {
        this.rootView = rootView;
        this.achievementTextLayout = achievementTextLayout;
        this.achievementTextView = achievementTextView;
        this.closeButton = closeButton;
        this.dateInputLayout = dateInputLayout;
        this.dateInputText = dateInputText;
        this.deleteButton = deleteButton;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
        this.nameLabel = nameLabel;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEditAchievementDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is not passed to the inflater. The view is added to root afterwards only when
     * requested, so root supplies layout params in both cases and must be non-null when attaching.
     */
    public static FragmentEditAchievementDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_edit_achievement_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentEditAchievementDialogBinding bind(View view) {
        // Lookups run in the order of the fields, and id always holds the one being checked. If
        // dateInputText alone is missing, the message names dateInputText and later views such as
        // deleteButton are not looked up.
        int id = R.id.achievementTextLayout;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.achievementTextLayout);
        if (textInputLayout != null) {
            id = R.id.achievementTextView;
            // The cast to AutoCompleteTextView throws ClassCastException if the view with this id
            // is of another type. That is separate from the missing-view error.
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.achievementTextView);
            if (autoCompleteTextView != null) {
                id = R.id.closeButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
                if (imageButton != null) {
                    id = R.id.dateInputLayout;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.dateInputLayout);
                    if (textInputLayout2 != null) {
                        id = R.id.dateInputText;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.dateInputText);
                        if (textInputEditText != null) {
                            id = R.id.deleteButton;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.deleteButton);
                            if (materialButton != null) {
                                id = R.id.loadingLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loadingLayout);
                                if (linearLayout != null) {
                                    id = R.id.loadingProgress;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgress);
                                    if (progressBar != null) {
                                        id = R.id.nameLabel;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nameLabel);
                                        if (textView != null) {
                                            id = R.id.submitButton;
                                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.submitButton);
                                            if (materialButton2 != null) {
                                                // Arguments follow the constructor's order. The two
                                                // MaterialButtons must stay as delete then submit,
                                                // and the two TextInputLayouts as achievement then
                                                // date, or fields get the wrong views without any
                                                // compile error.
                                                return new FragmentEditAchievementDialogBinding((ConstraintLayout) view, textInputLayout, autoCompleteTextView, imageButton, textInputLayout2, textInputEditText, materialButton, linearLayout, progressBar, textView, materialButton2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. The message joins a fixed prefix with the full resource
        // name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
