/*
 * Gives typed access to the activity_test layout: a ConstraintLayout root with cancel, download
 * and remove buttons and a progress text view. Both inflate methods end in bind. bind looks up
 * each required child and builds the binding only if all four are found, so the final fields
 * always point into one view tree.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityTestBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button cancelButton;
    public final Button downloadButton;
    public final TextView progressTextView;
    public final Button removeButton;

    private ActivityTestBinding(ConstraintLayout rootView, Button cancelButton, Button downloadButton, TextView progressTextView, Button removeButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.downloadButton = downloadButton;
        this.progressTextView = progressTextView;
        this.removeButton = removeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout params and is told not to attach. The view is
     * added here only when attachToParent is true, so parent must then be non-null or addView
     * throws.
     */
    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each lookup the id variable is set to that view's id, so after a failed check it
     * still names the first missing view. For example, if the cancel button is found but the
     * download button is absent, id holds the download button's id and the message names that
     * resource.
     */
    public static ActivityTestBinding bind(View rootView) {
        int id = com.valbelia.R.id.cancel_button;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, com.valbelia.R.id.cancel_button);
        if (cancelButton != null) {
            id = R.id.download_button;
            Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, R.id.download_button);
            if (downloadButton != null) {
                id = R.id.progress_text_view;
                TextView progressTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.progress_text_view);
                if (progressTextView != null) {
                    id = R.id.remove_button;
                    Button removeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.remove_button);
                    if (removeButton != null) {
                        return new ActivityTestBinding((ConstraintLayout) rootView, cancelButton, downloadButton, progressTextView, removeButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
