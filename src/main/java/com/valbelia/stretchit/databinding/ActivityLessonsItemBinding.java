/*
 * Maps a view tree built from activity_lessons_item to typed fields. inflate creates the tree and
 * passes its root to bind, which looks up each required child by id one after another and
 * constructs the binding only after every lookup succeeds. A missing child ends the chain at once
 * with an exception naming its id.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

/**
 * Holds the views of activity_lessons_item. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class ActivityLessonsItemBinding implements ViewBinding {
    /**
     * The inflated view itself rather than a looked-up child; callers reach it only through
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView cover;
    public final LinearLayout dateButton;
    public final TextView dateLabel;
    public final ImageView isDownloaded;
    public final ImageView lockIcon;
    public final TextView metaLabel;
    public final TextView name;
    public final TextView slogan;

    /**
     * Private, so bind is the sole creator and every argument has already been checked for null.
     */
    private ActivityLessonsItemBinding(ConstraintLayout rootView, ImageView cover, LinearLayout dateButton, TextView dateLabel, ImageView isDownloaded, ImageView lockIcon, TextView metaLabel, TextView name, TextView slogan) {
        this.rootView = rootView;
        this.cover = cover;
        this.dateButton = dateButton;
        this.dateLabel = dateLabel;
        this.isDownloaded = isDownloaded;
        this.lockIcon = lockIcon;
        this.metaLabel = metaLabel;
        this.name = name;
        this.slogan = slogan;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means the XML root's layout_ attributes are not resolved against any container
     * and nothing is attached.
     */
    public static ActivityLessonsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLessonsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent still shapes the root's LayoutParams, while passing false makes inflate
        // return the new view rather than the parent, which is what bind must search. When
        // attachToParent is true, parent is dereferenced and must be non-null.
        View view = inflater.inflate(R.layout.activity_lessons_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityLessonsItemBinding bind(View view) {
        // id always holds the id of the latest lookup, so the throw at the end reports the first
        // miss. For example, if dateLabel is absent, id is R.id.dateLabel and isDownloaded through
        // slogan are never searched.
        int id = R.id.cover;
        // findChildViewById is generic, so a view whose class differs from ImageView fails with
        // ClassCastException at this assignment.
        ImageView cover = ViewBindings.findChildViewById(view, id);
        if (cover != null) {
            id = R.id.dateButton;
            LinearLayout dateButton = ViewBindings.findChildViewById(view, id);
            if (dateButton != null) {
                id = R.id.dateLabel;
                TextView dateLabel = ViewBindings.findChildViewById(view, id);
                if (dateLabel != null) {
                    id = R.id.isDownloaded;
                    ImageView isDownloaded = ViewBindings.findChildViewById(view, id);
                    if (isDownloaded != null) {
                        id = R.id.lockIcon;
                        ImageView lockIcon = ViewBindings.findChildViewById(view, id);
                        if (lockIcon != null) {
                            id = R.id.metaLabel;
                            TextView metaLabel = ViewBindings.findChildViewById(view, id);
                            if (metaLabel != null) {
                                id = R.id.name;
                                TextView name = ViewBindings.findChildViewById(view, id);
                                if (name != null) {
                                    id = R.id.slogan;
                                    TextView slogan = ViewBindings.findChildViewById(view, id);
                                    if (slogan != null) {
                                        // Throws ClassCastException if the root is not a
                                        // ConstraintLayout, for example when bind is given a view
                                        // built from another layout.
                                        return new ActivityLessonsItemBinding((ConstraintLayout) view, cover, dateButton, dateLabel, isDownloaded, lockIcon, metaLabel, name, slogan);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a package:type/entry name such as
        // com.valbelia.stretchit:id/slogan.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
