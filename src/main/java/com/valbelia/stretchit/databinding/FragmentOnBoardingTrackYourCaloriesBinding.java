/*
 * Gives typed access to the fragment_on_boarding_track_your_calories view tree. inflate builds the
 * tree and passes it to bind. bind looks up ten required children by id in a fixed order, among
 * them the app's own DateTextInputLayout, HeightTextInputLayout and WeightTextInputLayout. The
 * binding is constructed only if every lookup succeeds, and the first miss throws with that view's
 * id name.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.DateTextInputLayout;
import com.valbelia.stretchit.ui.components.input.HeightTextInputLayout;
import com.valbelia.stretchit.ui.components.input.WeightTextInputLayout;

/**
 * Holds the views of fragment_on_boarding_track_your_calories. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class FragmentOnBoardingTrackYourCaloriesBinding implements ViewBinding {
    /**
     * The inflated view itself rather than a looked-up child, reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * Typed as the app's own input-layout classes, so the view found under each id must be one of
     * these, or a subclass.
     */
    public final DateTextInputLayout birthday;
    /**
     * male and female are separate MaterialButtons; nothing here groups them or makes them
     * exclusive.
     */
    public final MaterialButton female;
    public final HeightTextInputLayout height;
    public final TextView heightTitle;
    public final MaterialButton male;
    public final MaterialButton saveButton;
    public final MaterialButton skipButton;
    public final WeightTextInputLayout weight;
    public final TextView weightTitle;

    /**
     * Private, so the only path to an instance is bind, after all ten views have been found; its
     * arguments must stay in the same order as the call in bind.
     */
    private FragmentOnBoardingTrackYourCaloriesBinding(ConstraintLayout rootView, ImageButton backButton, DateTextInputLayout birthday, MaterialButton female, HeightTextInputLayout height, TextView heightTitle, MaterialButton male, MaterialButton saveButton, MaterialButton skipButton, WeightTextInputLayout weight, TextView weightTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.birthday = birthday;
        this.female = female;
        this.height = height;
        this.heightTitle = heightTitle;
        this.male = male;
        this.saveButton = saveButton;
        this.skipButton = skipButton;
        this.weight = weight;
        this.weightTitle = weightTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOnBoardingTrackYourCaloriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnBoardingTrackYourCaloriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the new view, not the parent, and that view is what bind searches. When
        // attachToParent is true, parent gets addView and must be non-null.
        View view = inflater.inflate(R.layout.fragment_on_boarding_track_your_calories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentOnBoardingTrackYourCaloriesBinding bind(View view) {
        // id tracks the current lookup. If height is missing, backButton, birthday and female were
        // found, the exception names height, and heightTitle through weightTitle are never
        // searched.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.birthday;
            // findChildViewById is generic, so if the view under this id is not a
            // DateTextInputLayout, the assignment throws ClassCastException rather than returning
            // null.
            DateTextInputLayout birthday = ViewBindings.findChildViewById(view, id);
            if (birthday != null) {
                id = R.id.female;
                MaterialButton female = ViewBindings.findChildViewById(view, id);
                if (female != null) {
                    id = R.id.height;
                    HeightTextInputLayout height = ViewBindings.findChildViewById(view, id);
                    if (height != null) {
                        id = R.id.heightTitle;
                        TextView heightTitle = ViewBindings.findChildViewById(view, id);
                        if (heightTitle != null) {
                            id = R.id.male;
                            MaterialButton male = ViewBindings.findChildViewById(view, id);
                            if (male != null) {
                                id = R.id.saveButton;
                                MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
                                if (saveButton != null) {
                                    id = R.id.skipButton;
                                    MaterialButton skipButton = ViewBindings.findChildViewById(view, id);
                                    if (skipButton != null) {
                                        id = R.id.weight;
                                        WeightTextInputLayout weight = ViewBindings.findChildViewById(view, id);
                                        if (weight != null) {
                                            id = R.id.weightTitle;
                                            TextView weightTitle = ViewBindings.findChildViewById(view, id);
                                            if (weightTitle != null) {
                                                // The root must be a ConstraintLayout; otherwise
                                                // this cast throws ClassCastException after all ten
                                                // lookups have passed.
                                                return new FragmentOnBoardingTrackYourCaloriesBinding((ConstraintLayout) view, backButton, birthday, female, height, heightTitle, male, saveButton, skipButton, weight, weightTitle);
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
        // getResourceName gives a package:id/entry name such as
        // com.valbelia.stretchit:id/weightTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
