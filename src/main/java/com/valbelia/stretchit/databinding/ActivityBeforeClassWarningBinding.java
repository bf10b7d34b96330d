/*
 * Wraps a ConstraintLayout-rooted layout holding a close button, a check box, an OK button and two
 * text views, each exposed as a final field. inflate creates the tree and passes it to bind. bind
 * resolves all five children by id and throws if one is absent, so a binding exists only when the
 * layout contains all of them.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityBeforeClassWarningBinding implements ViewBinding {

    public final ImageButton closeButton;

    public final CheckBox doNotShowNextTime;

    public final Button okButton;

    public final TextView text;

    public final TextView titleView;

    private final ConstraintLayout rootView;

    private ActivityBeforeClassWarningBinding(ConstraintLayout constraintLayout, ImageButton imageButton, CheckBox checkBox, Button button, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.closeButton = imageButton;
        this.doNotShowNextTime = checkBox;
        this.okButton = button;
        this.text = textView;
        this.titleView = textView2;
    }

    /**
     * The nested checks stop at the first null lookup. id always holds the id of the lookup in
     * progress, so the NullPointerException message reports exactly that view through
     * getResourceName. Views are looked up in the same order as the constructor parameters.
     */
    public static ActivityBeforeClassWarningBinding bind(View view) {
        int id = 2131361973;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361973);
        if (imageButton != null) {
            id = 2131362045;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, 2131362045);
            if (checkBox != null) {
                id = 2131362371;
                Button button = (Button) ViewBindings.findChildViewById(view, 2131362371);
                if (button != null) {
                    id = 2131362543;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362543);
                    if (textView != null) {
                        id = 2131362569;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362569);
                        if (textView2 != null) {
                            // Casting view to ConstraintLayout assumes the layout's top-level
                            // element is one; otherwise a ClassCastException is thrown.
                            return new ActivityBeforeClassWarningBinding((ConstraintLayout) view, imageButton, checkBox, button, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityBeforeClassWarningBinding inflate(LayoutInflater layoutInflater) {
        // Calls the full form with no parent and no attaching, so the root's layout parameters
        // from the layout are not applied by the inflater.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBeforeClassWarningBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false so the inflater never attaches the view. The explicit addView below does
        // that only when attachToParent is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(com.valbelia.stretchit.R.layout.activity_before_class_warning, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
