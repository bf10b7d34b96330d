/*
 * Provides typed fields for the fragment_on_boarding_track_calories view tree. inflate builds the
 * tree and passes it to bind, which needs four children found by id in a fixed sequence. It builds
 * the binding only when all four are present, and otherwise throws naming the first one missing.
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

/**
 * Holds the views of fragment_on_boarding_track_calories. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class FragmentOnBoardingTrackCaloriesBinding implements ViewBinding {
    /**
     * The inflated root itself, not looked up, and exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final TextView doNotTrack;
    public final MaterialButton skipButton;
    public final TextView track;

    private FragmentOnBoardingTrackCaloriesBinding(ConstraintLayout rootView, ImageButton backButton, TextView doNotTrack, MaterialButton skipButton, TextView track) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.doNotTrack = doNotTrack;
        this.skipButton = skipButton;
        this.track = track;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOnBoardingTrackCaloriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnBoardingTrackCaloriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the new view instead of the parent, so bind searches it; addView then
        // attaches it, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_on_boarding_track_calories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentOnBoardingTrackCaloriesBinding bind(View view) {
        // id follows each lookup. If skipButton is missing, the message names skipButton and track
        // is never searched.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.doNotTrack;
            TextView doNotTrack = ViewBindings.findChildViewById(view, id);
            if (doNotTrack != null) {
                id = R.id.skipButton;
                MaterialButton skipButton = ViewBindings.findChildViewById(view, id);
                if (skipButton != null) {
                    id = R.id.track;
                    TextView track = ViewBindings.findChildViewById(view, id);
                    if (track != null) {
                        // This cast fails with ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new FragmentOnBoardingTrackCaloriesBinding((ConstraintLayout) view, backButton, doNotTrack, skipButton, track);
                    }
                }
            }
        }
        // The message ends with the resource name of the first missing view, in package:id/entry
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
