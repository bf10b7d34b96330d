/*
 * Binds the activity_downloaded_classes layout to typed fields: a skeleton list, a progress bar, a
 * remove button, a stub TextView and a ComposeView toolbar. inflate builds the tree and passes the
 * root to bind, which checks the children in field order and throws naming the first absent ID.
 * mainContainer and the private root point at the same ConstraintLayout, so getRoot and
 * mainContainer are interchangeable.
 */
package com.valbelia.stretchit.databinding;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class ActivityDownloadedClassesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView listRV;

  /**
   * Not found by ID. bind assigns the root view here, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final TextView stub;

  @NonNull
  public final ComposeView toolbar;

  private ActivityDownloadedClassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView listRV, @NonNull ConstraintLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton removeButton,
      @NonNull TextView stub, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.listRV = listRV;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.removeButton = removeButton;
    this.stub = stub;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadedClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, parent only supplies layout parameters, and addView below attaches
    // the view when asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_downloaded_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedClassesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listRV;
      // findChildViewById searches the root's descendants for the ID. A null result means the
      // layout lacks that view and ends the block with id still holding that ID.
      SkeletonRecyclerView listRV = ViewBindings.findChildViewById(rootView, id);
      if (listRV == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a missing listRV is reported before a wrong
      // root type can raise ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeButton;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.stub;
      TextView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDownloadedClassesBinding((ConstraintLayout) rootView, listRV, mainContainer,
          progressBar, removeButton, stub, toolbar);
    }
    // Reached only through a break, with id naming whichever lookup failed first. For example, if
    // listRV and progressBar exist but removeButton does not, the message names removeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
