/*
 * Gives typed access to the dialog_height layout, whose LinearLayout root holds a feet group and
 * an inch group, each a ConstraintLayout with a label and a NumberPicker. bind checks the six
 * required children in a fixed order: feet group, feet label, feet picker, inch group, inch label,
 * inch picker. It creates the binding only after all six are found, and any gap ends in a
 * NullPointerException naming the first missing id.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class DialogHeightBinding implements ViewBinding {
    public final ConstraintLayout ft;
    public final TextView ftLabel;
    public final NumberPicker ftPicker;
    public final ConstraintLayout inch;
    public final TextView inchLabel;
    public final NumberPicker inchPicker;
    /**
     * The root is a LinearLayout rather than one of the ConstraintLayout groups, and bind casts it
     * to that type.
     */
    private final LinearLayout rootView;

    private DialogHeightBinding(LinearLayout rootView, ConstraintLayout ft, TextView ftLabel, NumberPicker ftPicker, ConstraintLayout inch, TextView inchLabel, NumberPicker inchPicker) {
        this.rootView = rootView;
        this.ft = ft;
        this.ftLabel = ftLabel;
        this.ftPicker = ftPicker;
        this.inch = inch;
        this.inchLabel = inchLabel;
        this.inchPicker = inchPicker;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogHeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. The root is added to parent here only if
     * attachToParent is true, which needs a non-null parent.
     */
    public static DialogHeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested ifs run the lookups in order and stop at the first null, leaving id on that view.
     * For example, if only the inch picker is missing, five lookups succeed and the message names
     * the inch picker's resource.
     */
    public static DialogHeightBinding bind(View rootView) {
        int id = R.id.ft;
        ConstraintLayout ft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ft);
        if (ft != null) {
            id = 2131362187;
            TextView ftLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362187);
            if (ftLabel != null) {
                id = 2131362188;
                NumberPicker ftPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, 2131362188);
                if (ftPicker != null) {
                    id = 2131362249;
                    ConstraintLayout inch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362249);
                    if (inch != null) {
                        id = R.id.inch_label;
                        TextView inchLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.inch_label);
                        if (inchLabel != null) {
                            id = 2131362251;
                            NumberPicker inchPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, 2131362251);
                            if (inchPicker != null) {
                                return new DialogHeightBinding((LinearLayout) rootView, ft, ftLabel, ftPicker, inch, inchLabel, inchPicker);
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
