/*
 * Wraps the TextView at the root of the item_trainings_title layout. Both inflate methods end in
 * bind, which callers may also use directly on an already inflated view.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelia.stretchit.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrainingsTitleBinding implements ViewBinding {
    private final TextView rootView;

    public static ItemTrainingsTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemTrainingsTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned view the layout root,
        // not the parent; attachToParent true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.item_trainings_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ItemTrainingsTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static ItemTrainingsTitleBinding bind(View view) {
        if (view != null) {
            // Any root that is not a TextView throws ClassCastException here.
            return new ItemTrainingsTitleBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
