/*
 * Gives typed access to the activity_reminders view tree. inflate builds the tree and passes it to
 * bind, which finds each required child by id one after another. The root itself also serves as
 * one of the fields. The binding exists only if every lookup succeeds; otherwise bind throws with
 * the name of the first missing id.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

/**
 * Holds the views of activity_reminders. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class ActivityRemindersBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * The same object as rootView: bind casts the root to fill it instead of looking it up.
     */
    public final ConstraintLayout mainContainer;
    public final ConstraintLayout progressLayout;
    public final SwitchCompat pushSwitcher;
    public final MaterialButton saveButton;
    public final TextView saveButtonDescription;

    private ActivityRemindersBinding(ConstraintLayout rootView, ImageButton backButton, ConstraintLayout mainContainer, ConstraintLayout progressLayout, SwitchCompat pushSwitcher, MaterialButton saveButton, TextView saveButtonDescription) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.mainContainer = mainContainer;
        this.progressLayout = progressLayout;
        this.pushSwitcher = pushSwitcher;
        this.saveButton = saveButton;
        this.saveButtonDescription = saveButtonDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRemindersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new view that bind searches; addView attaches it
        // afterward, and a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_reminders, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityRemindersBinding bind(View view) {
        // id tracks the lookup in progress. For example, if pushSwitcher is absent, the message
        // names pushSwitcher and saveButton is never searched.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            // Not a lookup, so it can never be the reason bind throws; a non-ConstraintLayout root
            // fails here with ClassCastException.
            ConstraintLayout mainContainer = (ConstraintLayout) view;
            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout != null) {
                id = R.id.pushSwitcher;
                SwitchCompat pushSwitcher = ViewBindings.findChildViewById(view, id);
                if (pushSwitcher != null) {
                    id = R.id.saveButton;
                    MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
                    if (saveButton != null) {
                        id = R.id.saveButtonDescription;
                        TextView saveButtonDescription = ViewBindings.findChildViewById(view, id);
                        if (saveButtonDescription != null) {
                            // The root is cast a second time here, so rootView and mainContainer
                            // refer to one view.
                            return new ActivityRemindersBinding((ConstraintLayout) view, backButton, mainContainer, progressLayout, pushSwitcher, saveButton, saveButtonDescription);
                        }
                    }
                }
            }
        }
        // The text after the colon is the resource name, in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
