/*
 * Binds the activity_slide_show layout to typed fields. inflate creates the view tree and passes
 * it to bind. bind requires five children, looks them up by id in a fixed order, and constructs
 * the binding only if none is missing. The first missing child stops the chain with an exception
 * naming it.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the views of activity_slide_show. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class ActivitySlideShowBinding implements ViewBinding {
    /**
     * The inflated view itself, not found by id, and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final CircleIndicator indicator;
    public final MaterialButton letSGoButton;
    public final TextView textNotNow;
    public final ViewPager viewPager;
    public final TextView welcomeTitle;

    private ActivitySlideShowBinding(ConstraintLayout rootView, CircleIndicator indicator, MaterialButton letSGoButton, TextView textNotNow, ViewPager viewPager, TextView welcomeTitle) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.letSGoButton = letSGoButton;
        this.textNotNow = textNotNow;
        this.viewPager = viewPager;
        this.welcomeTitle = welcomeTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySlideShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySlideShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the new view for bind to search instead of the parent; addView attaches it
        // only when asked, and then parent must be non-null.
        View view = inflater.inflate(R.layout.activity_slide_show, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivitySlideShowBinding bind(View view) {
        // id holds the id currently being searched. If textNotNow is missing, the message names
        // textNotNow and viewPager is never searched.
        int id = R.id.indicator;
        CircleIndicator indicator = ViewBindings.findChildViewById(view, id);
        if (indicator != null) {
            id = R.id.letSGoButton;
            MaterialButton letSGoButton = ViewBindings.findChildViewById(view, id);
            if (letSGoButton != null) {
                id = R.id.textNotNow;
                TextView textNotNow = ViewBindings.findChildViewById(view, id);
                if (textNotNow != null) {
                    id = R.id.viewPager;
                    ViewPager viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        id = R.id.welcomeTitle;
                        TextView welcomeTitle = ViewBindings.findChildViewById(view, id);
                        if (welcomeTitle != null) {
                            // A root that is not a ConstraintLayout makes this cast throw
                            // ClassCastException.
                            return new ActivitySlideShowBinding((ConstraintLayout) view, indicator, letSGoButton, textNotNow, viewPager, welcomeTitle);
                        }
                    }
                }
            }
        }
        // The reported name comes from getResourceName, in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
