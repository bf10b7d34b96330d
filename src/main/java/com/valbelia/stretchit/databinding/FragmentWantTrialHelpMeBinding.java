/*
 * Binds the fragment_want_trial_help_me layout, whose root is a ConstraintLayout, exposing a back
 * button, a skip button, a title, and yes and no action views with their own title and message
 * texts plus a badge for yes. The inflate overloads inflate the layout and pass it to bind, which
 * finds each child by id and only then builds the instance, so every field is non-null. bind can
 * also wrap a view inflated elsewhere. mainContainer is not a separate child: it is the same root
 * object that getRoot returns.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class FragmentWantTrialHelpMeBinding implements ViewBinding {
    public final LinearLayout actionNo;
    public final ConstraintLayout actionYes;
    public final ImageButton backButton;
    public final TextView badgeYes;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both, so a change
     * made through either reference affects one view.
     */
    public final ConstraintLayout mainContainer;
    public final TextView messageNo;
    public final TextView messageYes;
    public final MaterialButton textSkipButton;
    public final TextView title;
    public final TextView titleNo;
    public final TextView titleYes;
    private final ConstraintLayout rootView;

    /**
     * Arguments are assigned by position, and most parameters share the TextView type, so a
     * swapped pair in the call from bind would still compile but fill the wrong fields.
     */
    private FragmentWantTrialHelpMeBinding(ConstraintLayout constraintLayout, LinearLayout actionNo, ConstraintLayout actionYes, ImageButton backButton, TextView badgeYes, ConstraintLayout mainContainer, TextView messageNo, TextView messageYes, MaterialButton textSkipButton, TextView title, TextView titleNo, TextView titleYes) {
        this.rootView = constraintLayout;
        this.actionNo = actionNo;
        this.actionYes = actionYes;
        this.backButton = backButton;
        this.badgeYes = badgeYes;
        this.mainContainer = mainContainer;
        this.messageNo = messageNo;
        this.messageYes = messageYes;
        this.textSkipButton = textSkipButton;
        this.title = title;
        this.titleNo = titleNo;
        this.titleYes = titleYes;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWantTrialHelpMeBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentWantTrialHelpMeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done below, so
        // attachToParent set to true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_want_trial_help_me, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentWantTrialHelpMeBinding bind(View view) {
        // id tracks the id under lookup, so the thrown message names the first missing child.
        // Lookups stop at the first miss.
        int id = R.id.actionNo;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionNo);
        if (linearLayout != null) {
            id = R.id.actionYes;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actionYes);
            if (constraintLayout != null) {
                id = R.id.backButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
                if (imageButton != null) {
                    id = R.id.badgeYes;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.badgeYes);
                    if (textView != null) {
                        // The root is cast only after the first four children are found, and a
                        // root of any other type throws ClassCastException here. mainContainer
                        // comes from this cast rather than from a lookup, so the layout needs no
                        // child with a mainContainer id.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        id = R.id.messageNo;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.messageNo);
                        if (textView2 != null) {
                            id = R.id.messageYes;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.messageYes);
                            if (textView3 != null) {
                                id = R.id.textSkipButton;
                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.textSkipButton);
                                if (materialButton != null) {
                                    id = R.id.title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (textView4 != null) {
                                        id = R.id.titleNo;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.titleNo);
                                        if (textView5 != null) {
                                            id = R.id.titleYes;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.titleYes);
                                            if (textView6 != null) {
                                                // The cast root is passed twice, as the root and as
                                                // mainContainer.
                                                return new FragmentWantTrialHelpMeBinding(constraintLayout2, linearLayout, constraintLayout, imageButton, textView, constraintLayout2, textView2, textView3, materialButton, textView4, textView5, textView6);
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
        // Example: if only titleNo is absent, the nine lookups from actionNo through titleNo run
        // and titleYes is never searched. The message then ends with titleNo's full resource name,
        // in the package:id/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
