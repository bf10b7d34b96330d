/*
 * Gives typed access to the fragment_add_class_lesssons layout inside a ConstraintLayout root. It
 * holds back and close image buttons, a title label, a choose-package label, two
 * MaterialButtonToggleGroups for complexity and duration, a RecyclerView list and a progress
 * layout. bind resolves these eight children one after another and creates the binding only when
 * all are found. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing view.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.valbelia.stretchit.R;

public final class FragmentAddClassLesssonsBinding implements ViewBinding {
    public final ImageButton backButton;
    public final TextView choosePackage;
    public final ImageButton closeButton;
    public final MaterialButtonToggleGroup complexityToggleGroup;
    public final MaterialButtonToggleGroup durationToggleGroup;
    public final RecyclerView list;
    /**
     * A separate ConstraintLayout found below the root, distinct from rootView even though both
     * have the same type.
     */
    public final ConstraintLayout progressLayout;
    private final ConstraintLayout rootView;
    public final TextView titleView;

    private FragmentAddClassLesssonsBinding(ConstraintLayout rootView, ImageButton backButton, TextView choosePackage, ImageButton closeButton, MaterialButtonToggleGroup complexityToggleGroup, MaterialButtonToggleGroup durationToggleGroup, RecyclerView list, ConstraintLayout progressLayout, TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.choosePackage = choosePackage;
        this.closeButton = closeButton;
        this.complexityToggleGroup = complexityToggleGroup;
        this.durationToggleGroup = durationToggleGroup;
        this.list = list;
        this.progressLayout = progressLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand that inflates with no parent and without attaching, so the root gets no layout
     * params from a container.
     */
    public static FragmentAddClassLesssonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent, but the inflater never attaches. addView runs only when
     * attachToParent is true and then needs a non-null parent.
     */
    public static FragmentAddClassLesssonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_class_lesssons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is back, choose package, close, complexity, duration, list, progress
     * layout, title, and each step sets id before searching. For example, a layout lacking only
     * the list passes five checks and the exception names the list's resource.
     */
    public static FragmentAddClassLesssonsBinding bind(View rootView) {
        int id = 2131361903;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131361903);
        if (backButton != null) {
            id = R.id.choosePackage;
            TextView choosePackage = (TextView) ViewBindings.findChildViewById(rootView, R.id.choosePackage);
            if (choosePackage != null) {
                id = 2131361982;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131361982);
                if (closeButton != null) {
                    id = R.id.complexityToggleGroup;
                    MaterialButtonToggleGroup complexityToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, R.id.complexityToggleGroup);
                    if (complexityToggleGroup != null) {
                        id = R.id.durationToggleGroup;
                        MaterialButtonToggleGroup durationToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, R.id.durationToggleGroup);
                        if (durationToggleGroup != null) {
                            id = 2131362299;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362299);
                            if (list != null) {
                                id = R.id.progress_layout;
                                ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.progress_layout);
                                if (progressLayout != null) {
                                    id = 2131362705;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362705);
                                    if (titleView != null) {
                                        // Reached only after all eight lookups succeed; the root
                                        // must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return new FragmentAddClassLesssonsBinding((ConstraintLayout) rootView, backButton, choosePackage, closeButton, complexityToggleGroup, durationToggleGroup, list, progressLayout, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
