/*
 * Gives typed access to the activity_after_class_recommendation layout: a date-time input, two
 * lesson entries, the save and not-now buttons, and some text and container views. Both inflate
 * overloads end in bind. bind looks up each child in order and wraps the two lesson entries in
 * ActivityLessonsItemBinding objects, so their inner views are reached through a nested binding.
 * The instance is built only after all eight lookups succeed. Otherwise the first missing id is
 * reported.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.DateTimeView;

public final class ActivityAfterClassRecommendationBinding implements ViewBinding {
    public final DateTimeView dateTimeInput;
    /**
     * firstLesson and secondLesson hold bindings built over the found child views, not the views
     * themselves. Access goes through those bindings' own fields and getRoot.
     */
    public final ActivityLessonsItemBinding firstLesson;
    public final MaterialButton notNowButton;
    public final TextView orText;
    private final ConstraintLayout rootView;
    public final TextView saveButton;
    public final ActivityLessonsItemBinding secondLesson;
    public final TextView titleView;
    public final LinearLayout variants;

    private ActivityAfterClassRecommendationBinding(ConstraintLayout rootView, DateTimeView dateTimeInput, ActivityLessonsItemBinding firstLesson, MaterialButton notNowButton, TextView orText, TextView saveButton, ActivityLessonsItemBinding secondLesson, TextView titleView, LinearLayout variants) {
        this.rootView = rootView;
        this.dateTimeInput = dateTimeInput;
        this.firstLesson = firstLesson;
        this.notNowButton = notNowButton;
        this.orText = orText;
        this.saveButton = saveButton;
        this.secondLesson = secondLesson;
        this.titleView = titleView;
        this.variants = variants;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAfterClassRecommendationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for addView. Attaching by hand after
     * inflating with false gives the same result while still using parent for layout parameters.
     */
    public static ActivityAfterClassRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_class_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterClassRecommendationBinding bind(View rootView) {
        // id records the view being looked up so the failure message names the first absent one.
        // For example, with dateTimeInput present and firstLesson missing, the message names
        // firstLesson.
        int id = R.id.dateTimeInput;
        DateTimeView dateTimeInput = (DateTimeView) ViewBindings.findChildViewById(rootView, R.id.dateTimeInput);
        if (dateTimeInput != null) {
            id = R.id.firstLesson;
            View firstLesson = ViewBindings.findChildViewById(rootView, R.id.firstLesson);
            if (firstLesson != null) {
                // The nested binding is created right after the child is found, before
                // notNowButton is checked. id still holds R.id.firstLesson at this point, so the
                // message below can only name ids set in this method.
                ActivityLessonsItemBinding firstLesson2 = ActivityLessonsItemBinding.bind(firstLesson);
                id = R.id.notNowButton;
                MaterialButton notNowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.notNowButton);
                if (notNowButton != null) {
                    id = R.id.orText;
                    TextView orText = (TextView) ViewBindings.findChildViewById(rootView, R.id.orText);
                    if (orText != null) {
                        id = R.id.saveButton;
                        TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveButton);
                        if (saveButton != null) {
                            id = R.id.secondLesson;
                            View secondLesson = ViewBindings.findChildViewById(rootView, R.id.secondLesson);
                            if (secondLesson != null) {
                                // The second lesson entry is wrapped the same way as the first,
                                // through the same binding type. So both entries must share the
                                // structure that ActivityLessonsItemBinding.bind expects.
                                ActivityLessonsItemBinding secondLesson2 = ActivityLessonsItemBinding.bind(secondLesson);
                                id = R.id.titleView;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                                if (titleView != null) {
                                    id = R.id.variants;
                                    LinearLayout variants = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.variants);
                                    if (variants != null) {
                                        // This line runs only when all eight lookups returned
                                        // non-null. The root must be a ConstraintLayout, or the
                                        // cast throws ClassCastException.
                                        return new ActivityAfterClassRecommendationBinding((ConstraintLayout) rootView, dateTimeInput, firstLesson2, notNowButton, orText, saveButton, secondLesson2, titleView, variants);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check above falls through to this line with id set to the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
