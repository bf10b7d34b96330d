/*
 * Binds the activity_subscriptions_empty_state_item layout, a LinearLayout root with a description
 * label and a subscribe label. inflate creates the row unattached, optionally adds it to a parent,
 * then passes it to bind. bind checks the two ids in order and returns a binding only if both are
 * present.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivitySubscriptionsEmptyStateItemBinding implements ViewBinding {
    public final TextView descriptionLabel;
    /**
     * The view given to bind, returned by getRoot as a LinearLayout; it is not searched for by id.
     */
    private final LinearLayout rootView;
    public final TextView subscribeButton;

    private ActivitySubscriptionsEmptyStateItemBinding(LinearLayout rootView, TextView descriptionLabel, TextView subscribeButton) {
        this.rootView = rootView;
        this.descriptionLabel = descriptionLabel;
        this.subscribeButton = subscribeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(layoutInflater, null, false): no parent and nothing attached.
     */
    public static ActivitySubscriptionsEmptyStateItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null. The inflated row is added to it, and the row
     * itself, not the parent, is bound and returned.
     */
    public static ActivitySubscriptionsEmptyStateItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_subscriptions_empty_state_item, viewGroup, false);
        if (attachToParent) {
            // The row is added before bind, so a bind failure still leaves it in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * subscribeButton is typed as TextView, so any TextView subclass under that id passes the
     * cast. The root must be a LinearLayout.
     */
    public static ActivitySubscriptionsEmptyStateItemBinding bind(View view) {
        int id = R.id.descriptionLabel;
        TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionLabel);
        if (descriptionLabel != null) {
            id = R.id.subscribeButton;
            TextView subscribeButton = (TextView) ViewBindings.findChildViewById(view, R.id.subscribeButton);
            if (subscribeButton != null) {
                // The root cast runs only once both lookups succeed; a different root class throws
                // ClassCastException here.
                return new ActivitySubscriptionsEmptyStateItemBinding((LinearLayout) view, descriptionLabel, subscribeButton);
            }
        }
        // id holds whichever of the two ids was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
