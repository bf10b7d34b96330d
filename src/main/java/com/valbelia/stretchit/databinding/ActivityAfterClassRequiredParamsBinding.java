/*
 * Gives typed access to the activity_after_class_required_params layout: a title, a variants
 * container, and two action buttons. The inflate overloads create the tree and delegate to bind.
 * bind finds the four children in order and builds the binding only when all four exist. Otherwise
 * it throws a NullPointerException naming the first missing one.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class ActivityAfterClassRequiredParamsBinding implements ViewBinding {
    /**
     * getMyClassButton is cast to a plain Button while notNowButton is cast to MaterialButton.
     * Each cast must match the view type in the layout, or bind throws ClassCastException.
     */
    public final Button getMyClassButton;
    public final MaterialButton notNowButton;
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final LinearLayout variants;

    private ActivityAfterClassRequiredParamsBinding(ConstraintLayout rootView, Button getMyClassButton, MaterialButton notNowButton, TextView titleView, LinearLayout variants) {
        this.rootView = rootView;
        this.getMyClassButton = getMyClassButton;
        this.notNowButton = notNowButton;
        this.titleView = titleView;
        this.variants = variants;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAfterClassRequiredParamsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it directly.
     */
    public static ActivityAfterClassRequiredParamsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_class_required_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterClassRequiredParamsBinding bind(View rootView) {
        // id follows the lookup in progress. For example, if getMyClassButton and notNowButton are
        // found but titleView is not, the exception names titleView.
        int id = R.id.getMyClassButton;
        Button getMyClassButton = (Button) ViewBindings.findChildViewById(rootView, R.id.getMyClassButton);
        if (getMyClassButton != null) {
            id = R.id.notNowButton;
            MaterialButton notNowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.notNowButton);
            if (notNowButton != null) {
                id = R.id.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                if (titleView != null) {
                    id = R.id.variants;
                    LinearLayout variants = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.variants);
                    if (variants != null) {
                        // This is reached only after all four lookups succeed. The root must be a
                        // ConstraintLayout for the cast.
                        return new ActivityAfterClassRequiredParamsBinding((ConstraintLayout) rootView, getMyClassButton, notNowButton, titleView, variants);
                    }
                }
            }
        }
        // This is the single failure path for the four checks, naming whichever id was set last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
