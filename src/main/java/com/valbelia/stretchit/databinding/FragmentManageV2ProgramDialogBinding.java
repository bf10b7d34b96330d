/*
 * Wraps R.layout.fragment_manage_v2_program_dialog, a RelativeLayout root with eleven required
 * children. These include a ComposeView for date selection, description and name labels, a
 * MaterialButton, a time input, a notification switch row and a loading overlay. inflate builds
 * the tree and hands it to bind, which checks the children in order and throws with the first
 * absent id. A returned instance has every child field non-null.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentManageV2ProgramDialogBinding implements ViewBinding {
    public final ImageButton closeButton;
    /**
     * A ComposeView, so its content comes from Compose code, while bind only checks that a view
     * with the id date_spinner exists.
     */
    public final ComposeView dateSpinner;
    public final TextView descriptionLabel;
    /**
     * Must be a MaterialButton, so a plain TextView with the id joinButton fails the cast in bind.
     */
    public final MaterialButton joinButton;
    public final LinearLayout loading;
    public final ProgressBar loadingProgress;
    public final TextView nameLabel;
    /**
     * The root given to bind, cast to RelativeLayout. It is exposed through getRoot.
     */
    private final RelativeLayout rootView;
    public final LinearLayout switchContainer;
    public final TextView switchLabel;
    public final SwitchCompat switchPush;
    public final TimeTextInputLayout timeInput;

    /**
     * Private, so the only path to an instance is bind after all eleven lookups succeed.
     */
    private FragmentManageV2ProgramDialogBinding(RelativeLayout rootView, ImageButton closeButton, ComposeView dateSpinner, TextView descriptionLabel, MaterialButton joinButton, LinearLayout loading, ProgressBar loadingProgress, TextView nameLabel, LinearLayout switchContainer, TextView switchLabel, SwitchCompat switchPush, TimeTextInputLayout timeInput) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dateSpinner = dateSpinner;
        this.descriptionLabel = descriptionLabel;
        this.joinButton = joinButton;
        this.loading = loading;
        this.loadingProgress = loadingProgress;
        this.nameLabel = nameLabel;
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
     * Null parent and false: the result is detached and gets no parent layout params.
     */
    public static FragmentManageV2ProgramDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated with attachToRoot false and attached explicitly only when attachToParent is true. attachToParent true with a
     * null viewGroup fails at addView.
     */
    public static FragmentManageV2ProgramDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, is used for layout params only. Attaching happens separately
        // below.
        View inflate = layoutInflater.inflate(R.layout.fragment_manage_v2_program_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Eleven lookups, from closeButton to timeInput, with id set before each one so the exception
     * names the first missing view. The field dateSpinner uses the id date_spinner, so a missing
     * spinner is reported under date_spinner, not under the field name.
     */
    public static FragmentManageV2ProgramDialogBinding bind(View view) {
        int id = R.id.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (imageButton != null) {
            id = R.id.date_spinner;
            // Cast to ComposeView as soon as it is found. A view of another class with the id
            // date_spinner throws ClassCastException before descriptionLabel is checked.
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.date_spinner);
            if (composeView != null) {
                id = R.id.descriptionLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionLabel);
                if (textView != null) {
                    id = R.id.joinButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.joinButton);
                    if (materialButton != null) {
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
                                                    // The root is cast to RelativeLayout only here,
                                                    // after all eleven lookups.
                                                    return new FragmentManageV2ProgramDialogBinding((RelativeLayout) view, imageButton, composeView, textView, materialButton, linearLayout, progressBar, textView2, linearLayout2, textView3, switchCompat, timeTextInputLayout);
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
        // id still holds the id of the lookup that returned null. For example, a layout without
        // descriptionLabel reports descriptionLabel even if switchPush is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
