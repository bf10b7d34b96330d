/*
 * Holds typed references to the close button, list and tab strip of the activity_point_status
 * layout, so callers avoid repeated view lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind resolves every child by id and throws when one is missing. The constructor is private
 * and only bind calls it, so a built instance never carries a null field.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valbelia.stretchit.R;

public final class ActivityPointStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton closeButton;
    public final RecyclerView list;
    public final TabLayout tabs;

    private ActivityPointStatusBinding(ConstraintLayout rootView, ImageButton closeButton, RecyclerView list, TabLayout tabs) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.list = list;
        this.tabs = tabs;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPointStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so root only supplies layout params, then adds the view by
     * hand. root must be non-null when attachToRoot is true.
     */
    public static ActivityPointStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_point_status, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivityPointStatusBinding bind(View view) {
        // id is updated before each lookup so the exception names the first missing view. For
        // example, when closeButton and list exist but tabs is absent, the message reports tabs.
        int id = R.id.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (imageButton != null) {
            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
            if (recyclerView != null) {
                id = R.id.tabs;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
                if (tabLayout != null) {
                    return new ActivityPointStatusBinding((ConstraintLayout) view, imageButton, recyclerView, tabLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
