/*
 * Gives typed access to the dialog_weight layout: a ConstraintLayout root with a weight label and
 * a weight NumberPicker. Both inflate methods end in bind, which requires both children and throws
 * otherwise.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class DialogWeightBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView weightLabel;
    public final NumberPicker weightPicker;

    private DialogWeightBinding(ConstraintLayout rootView, TextView weightLabel, NumberPicker weightPicker) {
        this.rootView = rootView;
        this.weightLabel = weightLabel;
        this.weightPicker = weightPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater use its layout params, while attaching is left to the
     * addView call, made only when attachToParent is true.
     */
    public static DialogWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The label is looked up first and the picker second, and id tracks the lookup in progress. So
     * if the label is found but the picker is not, the thrown message names the picker's resource.
     */
    public static DialogWeightBinding bind(View rootView) {
        int id = 2131362767;
        TextView weightLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362767);
        if (weightLabel != null) {
            id = 2131362768;
            NumberPicker weightPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, 2131362768);
            if (weightPicker != null) {
                return new DialogWeightBinding((ConstraintLayout) rootView, weightLabel, weightPicker);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
