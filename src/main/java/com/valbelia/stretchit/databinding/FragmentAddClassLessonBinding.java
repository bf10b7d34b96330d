/*
 * Gives typed access to the fragment_add_class_lesson layout: back and close image buttons, a
 * DateTimeView input, a start time label and a title label, a lesson container, a save
 * FrameLayout, and an included lesson item wrapped in its own ActivityLessonsItemBinding. bind
 * checks eight children in order. For the included lesson it finds the view and hands it to the
 * nested binding's bind before moving on. The binding is built only when every lookup succeeds, so
 * every looked-up view it holds is non-null.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.DateTimeView;

public final class FragmentAddClassLessonBinding implements ViewBinding {
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final DateTimeView dateTimeInput;
    /**
     * This is a binding for the included lesson view, not a view itself; its child references come
     * from ActivityLessonsItemBinding.bind.
     */
    public final ActivityLessonsItemBinding lesson;
    public final FrameLayout lessonContainer;
    public final FrameLayout saveButton;
    public final TextView startTime;
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private FragmentAddClassLessonBinding(ConstraintLayout rootView, ImageButton backButton, ImageButton closeButton, DateTimeView dateTimeInput, ActivityLessonsItemBinding lesson, FrameLayout lessonContainer, FrameLayout saveButton, TextView startTime, TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.dateTimeInput = dateTimeInput;
        this.lesson = lesson;
        this.lessonContainer = lessonContainer;
        this.saveButton = saveButton;
        this.startTime = startTime;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAddClassLessonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here, not by the inflater, and only when attachToParent is true, which
     * requires a non-null parent.
     */
    public static FragmentAddClassLessonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_class_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so the exception names the first missing child. For example, with
     * the back, close and date-time views found but the lesson view absent, id holds the lesson id
     * when the chain falls through.
     */
    public static FragmentAddClassLessonBinding bind(View rootView) {
        int id = 2131361903;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131361903);
        if (backButton != null) {
            id = 2131361982;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131361982);
            if (closeButton != null) {
                id = 2131362034;
                DateTimeView dateTimeInput = (DateTimeView) ViewBindings.findChildViewById(rootView, 2131362034);
                if (dateTimeInput != null) {
                    id = 2131362288;
                    View lesson = ViewBindings.findChildViewById(rootView, 2131362288);
                    if (lesson != null) {
                        // The nested bind runs before lessonContainer is checked, so any failure
                        // it raises surfaces ahead of the checks on this layout's remaining views.
                        ActivityLessonsItemBinding binding_lesson = ActivityLessonsItemBinding.bind(lesson);
                        id = R.id.lessonContainer;
                        FrameLayout lessonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lessonContainer);
                        if (lessonContainer != null) {
                            id = 2131362520;
                            FrameLayout saveButton = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362520);
                            if (saveButton != null) {
                                id = R.id.startTime;
                                TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.startTime);
                                if (startTime != null) {
                                    id = 2131362705;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362705);
                                    if (titleView != null) {
                                        // The root must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return new FragmentAddClassLessonBinding((ConstraintLayout) rootView, backButton, closeButton, dateTimeInput, binding_lesson, lessonContainer, saveButton, startTime, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
