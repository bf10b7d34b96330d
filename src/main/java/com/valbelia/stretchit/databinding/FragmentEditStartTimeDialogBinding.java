/*
 * Binds the start-time editing dialog: a close button, a DateTimeView input, delete and save
 * controls typed as FrameLayout, and a text view, all under a ConstraintLayout root. inflate
 * builds the dialog layout and delegates to bind. bind resolves the five children in order and
 * fails fast at the first missing one, naming it in the exception. Callers reach the root through
 * getRoot and the children through the public final fields.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.input.DateTimeView;

public final class FragmentEditStartTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final DateTimeView dateTimeInput;

  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after all five lookups have passed their null checks.
   */
  private FragmentEditStartTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull DateTimeView dateTimeInput,
      @NonNull FrameLayout deleteButton, @NonNull FrameLayout saveButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateTimeInput = dateTimeInput;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditStartTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditStartTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added to the parent
    // in a separate step below.
    View root = inflater.inflate(R.layout.fragment_edit_start_time_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditStartTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateTimeInput;
      // The view at this id must be a DateTimeView; another type fails with ClassCastException on
      // assignment.
      DateTimeView dateTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeInput == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      // Both deleteButton and saveButton are typed as FrameLayout, so callers get FrameLayout's
      // API for them, not a Button's.
      FrameLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last; a root of any other type throws ClassCastException.
      return new FragmentEditStartTimeDialogBinding((ConstraintLayout) rootView, closeButton,
          dateTimeInput, deleteButton, saveButton, textView);
    }
    // id holds the lookup that failed. If saveButton is missing, closeButton, dateTimeInput and
    // deleteButton were already found, and the message names saveButton's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
