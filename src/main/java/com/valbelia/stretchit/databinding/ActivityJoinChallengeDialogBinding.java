/*
 * Wraps the view tree of R.layout.activity_join_challenge_dialog so callers reach its thirteen
 * child views through final fields instead of repeated id lookups. Both inflate overloads build
 * the tree and then hand it to bind, and bind can also be called on a tree that already exists.
 * bind finds each required child under the given root, then casts the root to ConstraintLayout. It
 * throws as soon as one child is absent, so any instance it returns has every child field set to a
 * non-null view. The fields are assigned once in the private constructor, so an instance stays
 * tied to the single view tree it was built from.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityJoinChallengeDialogBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind stores whatever view carries the backgroundView id without a
     * cast, whatever its class.
     */
    public final View backgroundView;
    public final ImageButton closeButton;
    public final ConstraintLayout dialog;
    /**
     * Looked up by the id filled_exposed_dropdown, so a failure names that resource, not this
     * field name.
     */
    public final AutoCompleteTextView filledExposedDropdown;
    public final TextView joinButton;
    /**
     * Held as the enclosing TextInputLayout. The dropdown text field inside it has its own field,
     * filledExposedDropdown.
     */
    public final TextInputLayout levelSpinner;
    public final LinearLayout loading;
    public final ProgressBar loadingProgress;
    public final TextView nameLabel;
    public final LinearLayout switchContainer;
    public final TextView switchLabel;
    /**
     * Must be a SwitchCompat. A plain Switch or other view with this id makes bind fail with
     * ClassCastException rather than the missing-view message.
     */
    public final SwitchCompat switchPush;
    /**
     * The root view that bind received. It is private and reached only through getRoot, which
     * returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TimeTextInputLayout timeInput;

    /**
     * Private, so instances come only from bind, and only after all thirteen lookups have returned
     * non-null views.
     */
    private ActivityJoinChallengeDialogBinding(ConstraintLayout rootView, View backgroundView, ImageButton closeButton, ConstraintLayout dialog, AutoCompleteTextView filledExposedDropdown, TextView joinButton, TextInputLayout levelSpinner, LinearLayout loading, ProgressBar loadingProgress, TextView nameLabel, LinearLayout switchContainer, TextView switchLabel, SwitchCompat switchPush, TimeTextInputLayout timeInput) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.dialog = dialog;
        this.filledExposedDropdown = filledExposedDropdown;
        this.joinButton = joinButton;
        this.levelSpinner = levelSpinner;
        this.loading = loading;
        this.loadingProgress = loadingProgress;
        this.nameLabel = nameLabel;
        this.switchContainer = switchContainer;
        this.switchLabel = switchLabel;
        this.switchPush = switchPush;
        this.timeInput = timeInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false. The inflated root is left detached, and with no parent the
     * inflater does not build layout params for the root's own layout attributes.
     */
    public static ActivityJoinChallengeDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, then adds the view by hand when attachToParent is true. Passing
     * attachToParent true with a null viewGroup fails at addView. With attachToParent false the parent only supplies layout
     * params.
     */
    public static ActivityJoinChallengeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The R.layout.activity_join_challenge_dialog resource fixes which view tree is built, and
        // bind expects exactly that tree's ids and view classes.
        View inflate = layoutInflater.inflate(R.layout.activity_join_challenge_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on the new root whether or not it was attached, so a missing child throws
        // after addView has already placed the view in viewGroup.
        return bind(inflate);
    }

    /**
     * Looks up each required child in a fixed order and stores its id in the local id before the lookup. A
     * failure therefore reports the first missing view by its resource name. Reordering the
     * lookups changes which id is reported when several views are missing.
     */
    public static ActivityJoinChallengeDialogBinding bind(View view) {
        int id = R.id.backgroundView;
        // findChildViewById searches the views below view for the id. The result is kept under the
        // name findChildViewById and later passed as backgroundView.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.backgroundView);
        if (findChildViewById != null) {
            id = R.id.closeButton;
            // Each lookup is cast to its expected class as soon as it is found. A view with the
            // right id but another class throws ClassCastException here, before any later id is
            // checked.
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
            if (imageButton != null) {
                id = R.id.dialog;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.dialog);
                if (constraintLayout != null) {
                    id = R.id.filled_exposed_dropdown;
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.filled_exposed_dropdown);
                    if (autoCompleteTextView != null) {
                        id = R.id.joinButton;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.joinButton);
                        if (textView != null) {
                            id = R.id.levelSpinner;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.levelSpinner);
                            if (textInputLayout != null) {
                                id = R.id.loading;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loading);
                                if (linearLayout != null) {
                                    id = R.id.loadingProgress;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgress);
                                    if (progressBar != null) {
                                        id = R.id.nameLabel;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.nameLabel);
                                        if (textView2 != null) {
                                            id = R.id.switchContainer;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.switchContainer);
                                            if (linearLayout2 != null) {
                                                id = R.id.switchLabel;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.switchLabel);
                                                if (textView3 != null) {
                                                    id = R.id.switchPush;
                                                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchPush);
                                                    if (switchCompat != null) {
                                                        id = R.id.timeInput;
                                                        TimeTextInputLayout timeTextInputLayout = (TimeTextInputLayout) ViewBindings.findChildViewById(view, R.id.timeInput);
                                                        if (timeTextInputLayout != null) {
                                                            // The root is cast to ConstraintLayout only at this
                                                            // point. A root of another type passes every child
                                                            // check and then fails here with ClassCastException,
                                                            // not with the missing-view message.
                                                            return new ActivityJoinChallengeDialogBinding((ConstraintLayout) view, findChildViewById, imageButton, constraintLayout, autoCompleteTextView, textView, textInputLayout, linearLayout, progressBar, textView2, linearLayout2, textView3, switchCompat, timeTextInputLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id still holds the id of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
