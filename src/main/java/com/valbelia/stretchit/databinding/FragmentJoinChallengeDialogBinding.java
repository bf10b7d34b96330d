/*
 * Gives typed access to the views of the fragment_join_challenge_dialog layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and delegates to bind. bind finds
 * eight required children by id, in order, and throws on the first one that is absent. Only bind
 * creates instances, so every field of a returned object is non-null.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout;

/**
 * Each instance wraps exactly one inflated dialog layout, and its fields hold references to views
 * inside that layout.
 */
public final class FragmentJoinChallengeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The dropdown text view and the levelSpinner layout are bound from separate ids,
   * R.id.filledExposedDropdown and R.id.levelSpinner, so each has its own field.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextInputLayout levelSpinner;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView nameLabel;

  /**
   * This type comes from the project's input package, and bind requires the view with
   * R.id.time_input to be of it.
   */
  @NonNull
  public final TimeTextInputLayout timeInput;

  /**
   * This is reachable only from bind, which has already confirmed that none of these views is
   * null.
   */
  private FragmentJoinChallengeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AutoCompleteTextView filledExposedDropdown,
      @NonNull TextView joinButton, @NonNull TextInputLayout levelSpinner,
      @NonNull LinearLayout loading, @NonNull ProgressBar loadingProgress,
      @NonNull TextView nameLabel, @NonNull TimeTextInputLayout timeInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filledExposedDropdown = filledExposedDropdown;
    this.joinButton = joinButton;
    this.levelSpinner = levelSpinner;
    this.loading = loading;
    this.loadingProgress = loadingProgress;
    this.nameLabel = nameLabel;
    this.timeInput = timeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and no attachment, so the root gets no container-derived layout
   * params.
   */
  @NonNull
  public static FragmentJoinChallengeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinChallengeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated dialog root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_join_challenge_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinChallengeDialogBinding bind(@NonNull View rootView) {
    // This always holds the id of the lookup in progress, which lets the error below name the
    // first absent view.
    int id;
    // Any break jumps past the return to the throw, so construction happens only when all eight
    // lookups succeed.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filledExposedDropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.joinButton;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.levelSpinner;
      TextInputLayout levelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (levelSpinner == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.time_input;
      TimeTextInputLayout timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new FragmentJoinChallengeDialogBinding((ConstraintLayout) rootView, closeButton,
          filledExposedDropdown, joinButton, levelSpinner, loading, loadingProgress, nameLabel,
          timeInput);
    }
    // This converts the numeric id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
