/*
 * Provides typed access to the trial choice layout: a back button, a title, a yes option with its
 * title, message and badge, a no option with its title and message, and a text skip button.
 * inflate creates the tree from the layout resource without attaching it, adds it to the parent
 * only on request, then delegates to bind. bind walks ten lookups in a fixed nested order and
 * builds the binding only after all of them succeed. Any gap ends the chain and throws an
 * exception naming the missing view. A view inflated elsewhere goes through the same checks when
 * passed straight to bind.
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

/**
 * The yes and no options are exposed both as containers (actionYes, actionNo) and as their
 * individual labels, so a caller can reach either a whole option or one of its texts.
 */
public final class FragmentWantTrialBinding implements ViewBinding {
    public final LinearLayout actionNo;
    public final ConstraintLayout actionYes;
    public final ImageButton backButton;
    public final TextView badgeYes;
    public final TextView messageNo;
    public final TextView messageYes;
    private final ConstraintLayout rootView;
    public final MaterialButton textSkipButton;
    public final TextView title;
    public final TextView titleNo;
    public final TextView titleYes;

    /**
     * The six TextView parameters share a type, and the order must match the call in bind exactly.
     * A swap of two TextViews still compiles but binds the wrong labels.
     */
    private FragmentWantTrialBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, ImageButton imageButton, TextView textView, TextView textView2, TextView textView3, MaterialButton materialButton, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.actionNo = linearLayout;
        this.actionYes = constraintLayout2;
        this.backButton = imageButton;
        this.badgeYes = textView;
        this.messageNo = textView2;
        this.messageYes = textView3;
        this.textSkipButton = materialButton;
        this.title = textView4;
        this.titleNo = textView5;
        this.titleYes = textView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as passing a null parent and false. Nothing is attached, and the root's XML layout
     * attributes are not turned into layout params.
     */
    public static FragmentWantTrialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and attached only when attachToParent is true. A null viewGroup is fine
     * only when attachToParent is false.
     */
    public static FragmentWantTrialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_want_trial, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static FragmentWantTrialBinding bind(View view) {
        // Lookups run in a fixed order, and id follows it. When several views are missing, the
        // error names whichever comes first in this sequence.
        int id = R.id.actionNo;
        // If actionNo is missing, the chain stops here with id still R.id.actionNo, and none of
        // the other nine lookups run.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionNo);
        if (linearLayout != null) {
            id = R.id.actionYes;
            // If actionYes is declared as a different view type in the layout, this cast throws
            // ClassCastException rather than the NullPointerException below.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.actionYes);
            if (constraintLayout != null) {
                id = R.id.backButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
                if (imageButton != null) {
                    id = R.id.badgeYes;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.badgeYes);
                    if (textView != null) {
                        id = R.id.messageNo;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.messageNo);
                        if (textView2 != null) {
                            id = R.id.messageYes;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.messageYes);
                            if (textView3 != null) {
                                id = R.id.textSkipButton;
                                // The layout must declare this view as a MaterialButton from the
                                // Material Components library, or a subclass of it, for the cast
                                // to hold.
                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.textSkipButton);
                                if (materialButton != null) {
                                    // This id comes from com.valbelia.R rather than the
                                    // com.valbelia.stretchit.R used for the other lookups. id
                                    // takes the same constant, so a failure reports that id.
                                    id = com.valbelia.R.id.title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.valbelia.R.id.title);
                                    if (textView4 != null) {
                                        id = R.id.titleNo;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.titleNo);
                                        if (textView5 != null) {
                                            id = R.id.titleYes;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.titleYes);
                                            if (textView6 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null. The root must be a ConstraintLayout for
                                                // the first cast to succeed.
                                                return new FragmentWantTrialBinding((ConstraintLayout) view, linearLayout, constraintLayout, imageButton, textView, textView2, textView3, materialButton, textView4, textView5, textView6);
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
        // For example, with badgeYes absent, id holds R.id.badgeYes and the message ends with that
        // resource name. messageNo and every later view are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
