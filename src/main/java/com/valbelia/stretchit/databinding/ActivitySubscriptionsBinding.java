/*
 * Binds the activity_subscriptions layout, whose ConstraintLayout root holds a back button, a
 * disclaimer, a RecyclerView, an inner ConstraintLayout, a restore row and a title. Both inflate
 * overloads end in bind, which tries seven ids in order, each check nested in the last. It returns
 * a binding only when all are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivitySubscriptionsBinding implements ViewBinding {
    public final ImageButton backButton;
    public final TextView disclaimer;
    public final RecyclerView list;
    /**
     * Bound from R.id.progress_layout. It is a child found by id, distinct from rootView even
     * though both are ConstraintLayouts.
     */
    public final ConstraintLayout progressLayout;
    /**
     * This is the view handed to bind, not a lookup result; getRoot exposes it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView restoreButton;
    public final LinearLayout restoreContainer;
    public final TextView titleView;

    private ActivitySubscriptionsBinding(ConstraintLayout rootView, ImageButton backButton, TextView disclaimer, RecyclerView list, ConstraintLayout progressLayout, TextView restoreButton, LinearLayout restoreContainer, TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.disclaimer = disclaimer;
        this.list = list;
        this.progressLayout = progressLayout;
        this.restoreButton = restoreButton;
        this.restoreContainer = restoreContainer;
        this.titleView = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root is returned standalone.
     */
    public static ActivitySubscriptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup. The view is inflated unattached and added afterwards, so
     * bind still receives the layout root.
     */
    public static ActivitySubscriptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_subscriptions, viewGroup, false);
        if (attachToParent) {
            // addView precedes bind, so if bind throws, the inflated view remains in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the ConstraintLayout root. Its descendants are searched for each id, and a
     * search stops being tried once an earlier one returns null.
     */
    public static ActivitySubscriptionsBinding bind(View view) {
        int id = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            id = R.id.disclaimer;
            TextView disclaimer = (TextView) ViewBindings.findChildViewById(view, R.id.disclaimer);
            if (disclaimer != null) {
                id = R.id.list;
                // Only the RecyclerView reference is stored; nothing here sets an adapter or
                // layout manager on it.
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    id = R.id.progress_layout;
                    ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.progress_layout);
                    if (progressLayout != null) {
                        id = R.id.restoreButton;
                        TextView restoreButton = (TextView) ViewBindings.findChildViewById(view, R.id.restoreButton);
                        if (restoreButton != null) {
                            id = R.id.restoreContainer;
                            LinearLayout restoreContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreContainer);
                            if (restoreContainer != null) {
                                id = R.id.titleView;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                                if (titleView != null) {
                                    // The root is cast only after every lookup succeeds. A root of
                                    // another class with all ids present throws ClassCastException
                                    // here.
                                    return new ActivitySubscriptionsBinding((ConstraintLayout) view, backButton, disclaimer, list, progressLayout, restoreButton, restoreContainer, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if backButton and disclaimer are found but list is not, id holds R.id.list
        // and the message ends in ":id/list".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
