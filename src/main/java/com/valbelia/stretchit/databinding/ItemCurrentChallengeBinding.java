/*
 * Binds the current challenge row layout, exposing its days and name labels, a progress bar, and
 * the row root under a second name. inflate creates the row and optionally attaches it, then
 * passes it to bind. bind looks up the three children in order and throws an exception naming the
 * first one that is absent. The root is never looked up by id; bind casts the passed view itself,
 * so challengeView and the private rootView hold the same object.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ItemCurrentChallengeBinding implements ViewBinding {
    public final TextView challengeDaysLabel;
    public final TextView challengeNameLabel;
    public final ProgressBar challengeProgressBar;
    /**
     * This is the same ConstraintLayout as rootView, giving a named public field for what getRoot
     * also returns.
     */
    public final ConstraintLayout challengeView;
    private final ConstraintLayout rootView;

    /**
     * Callers pass the root twice, once as constraintLayout and once as constraintLayout2, so both
     * fields point to one view.
     */
    private ItemCurrentChallengeBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ProgressBar progressBar, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.challengeDaysLabel = textView;
        this.challengeNameLabel = textView2;
        this.challengeProgressBar = progressBar;
        this.challengeView = constraintLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's XML layout attributes are not applied. A container that adds the
     * row later uses its own default params.
     */
    public static ItemCurrentChallengeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Detached inflate. The row is attached only when attachToParent is true, which requires a non-null
     * viewGroup.
     */
    public static ItemCurrentChallengeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.item_current_challenge, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ItemCurrentChallengeBinding bind(View view) {
        int id = R.id.challengeDaysLabel;
        // If challengeDaysLabel is absent, id keeps its initial value and the message names
        // challengeDaysLabel.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.challengeDaysLabel);
        if (textView != null) {
            id = R.id.challengeNameLabel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.challengeNameLabel);
            if (textView2 != null) {
                id = R.id.challengeProgressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.challengeProgressBar);
                if (progressBar != null) {
                    // The view is taken from the root itself rather than from a child lookup, so
                    // no id check runs for it and it can never be the cause of the exception
                    // below.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // The first argument and constraintLayout are the same cast of view, so the
                    // constructor receives one object twice.
                    return new ItemCurrentChallengeBinding((ConstraintLayout) view, textView, textView2, progressBar, constraintLayout);
                }
            }
        }
        // id names the first of the three labels or the progress bar that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
