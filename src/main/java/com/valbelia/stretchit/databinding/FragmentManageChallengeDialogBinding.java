/*
 * Wraps R.layout.fragment_manage_challenge_dialog, a RelativeLayout root with fourteen required
 * children. These are several MaterialButton actions, the close button, a level dropdown, a time
 * input, a notification switch row and a loading overlay. Both inflate overloads build the tree
 * and pass it to bind, which resolves every child in one fixed order and throws on the first
 * absence. A returned instance therefore has every child field non-null. Each field is final and
 * set once in the private constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentManageChallengeDialogBinding implements ViewBinding {
    /**
     * cancelAllButton, cancelButton, joinButton and restoreButton must all be MaterialButton. A
     * plain Button with one of these ids makes bind throw ClassCastException.
     */
    public final MaterialButton cancelAllButton;
    public final MaterialButton cancelButton;
    public final ImageButton closeButton;
    /**
     * Found by the id filled_exposed_dropdown, which is the name a failure reports.
     */
    public final AutoCompleteTextView filledExposedDropdown;
    public final MaterialButton joinButton;
    /**
     * The TextInputLayout that wraps the dropdown. filledExposedDropdown is the text field held
     * inside it.
     */
    public final TextInputLayout levelSpinner;
    /**
     * The loading container and its ProgressBar are two separate required lookups, so both must be
     * present even if only one is used.
     */
    public final LinearLayout loading;
    public final ProgressBar loadingProgress;
    public final TextView nameLabel;
    public final MaterialButton restoreButton;
    /**
     * The root passed to bind, cast to RelativeLayout. It is returned only by getRoot.
     */
    private final RelativeLayout rootView;
    public final LinearLayout switchContainer;
    public final TextView switchLabel;
    public final SwitchCompat switchPush;
    public final TimeTextInputLayout timeInput;

    /**
     * Private, so instances exist only through bind, after all fourteen children have been found.
     */
    private FragmentManageChallengeDialogBinding(RelativeLayout rootView, MaterialButton cancelAllButton, MaterialButton cancelButton, ImageButton closeButton, AutoCompleteTextView filledExposedDropdown, MaterialButton joinButton, TextInputLayout levelSpinner, LinearLayout loading, ProgressBar loadingProgress, TextView nameLabel, MaterialButton restoreButton, LinearLayout switchContainer, TextView switchLabel, SwitchCompat switchPush, TimeTextInputLayout timeInput) {
        this.rootView = rootView;
        this.cancelAllButton = cancelAllButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.filledExposedDropdown = filledExposedDropdown;
        this.joinButton = joinButton;
        this.levelSpinner = levelSpinner;
        this.loading = loading;
        this.loadingProgress = loadingProgress;
        this.nameLabel = nameLabel;
        this.restoreButton = restoreButton;
        this.switchContainer = switchContainer;
        this.switchLabel = switchLabel;
        this.switchPush = switchPush;
        this.timeInput = timeInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null parent and false: the root is detached, and its layout attributes are not turned into
     * params.
     */
    public static FragmentManageChallengeDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and added to viewGroup only when attachToParent is true. A null viewGroup
     * with attachToParent true fails at addView.
     */
    public static FragmentManageChallengeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed with attachToRoot false so the inflater builds layout params for the
        // root, while attaching is left to the next step.
        View inflate = layoutInflater.inflate(R.layout.fragment_manage_challenge_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so if a child is missing the view stays attached to
        // viewGroup when the exception is thrown.
        return bind(inflate);
    }

    /**
     * Fourteen lookups run in a fixed order: cancelAllButton first, timeInput last. id is set
     * before each one, and the first null ends the chain. For example, if both restoreButton and
     * timeInput are absent, only restoreButton is named in the exception.
     */
    public static FragmentManageChallengeDialogBinding bind(View view) {
        int id = R.id.cancelAllButton;
        // The first lookup, so id starts as cancelAllButton. If this view is absent, the message
        // names cancelAllButton even when other views are absent too.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancelAllButton);
        if (materialButton != null) {
            id = R.id.cancelButton;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancelButton);
            if (materialButton2 != null) {
                id = R.id.closeButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
                if (imageButton != null) {
                    id = R.id.filled_exposed_dropdown;
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.filled_exposed_dropdown);
                    if (autoCompleteTextView != null) {
                        id = R.id.joinButton;
                        // The same joinButton id as in the join dialog, but here the view is cast
                        // to MaterialButton, not TextView.
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.joinButton);
                        if (materialButton3 != null) {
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
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nameLabel);
                                        if (textView != null) {
                                            id = R.id.restoreButton;
                                            MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.restoreButton);
                                            if (materialButton4 != null) {
                                                id = R.id.switchContainer;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.switchContainer);
                                                if (linearLayout2 != null) {
                                                    id = R.id.switchLabel;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.switchLabel);
                                                    if (textView2 != null) {
                                                        id = R.id.switchPush;
                                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchPush);
                                                        if (switchCompat != null) {
                                                            id = R.id.timeInput;
                                                            TimeTextInputLayout timeTextInputLayout = (TimeTextInputLayout) ViewBindings.findChildViewById(view, R.id.timeInput);
                                                            if (timeTextInputLayout != null) {
                                                                // The root is cast to RelativeLayout only after
                                                                // every child is found. A root of another type
                                                                // therefore fails with ClassCastException, not the
                                                                // missing-view message.
                                                                return new FragmentManageChallengeDialogBinding((RelativeLayout) view, materialButton, materialButton2, imageButton, autoCompleteTextView, materialButton3, textInputLayout, linearLayout, progressBar, textView, materialButton4, linearLayout2, textView2, switchCompat, timeTextInputLayout);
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
        }
        // id holds the id of the lookup that returned null, never an id checked earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
