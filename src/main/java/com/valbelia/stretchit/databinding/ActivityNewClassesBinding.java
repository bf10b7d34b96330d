/*
 * Binds the activity_new_classes layout to typed fields: a skeleton list, a progress bar, a stub
 * TextView, a ComposeView toolbar and an upgrade TextView, plus mainContainer. inflate forwards
 * the new tree to bind, which checks the children in field order and throws with the first absent
 * ID. mainContainer is the root itself, so it and getRoot return the same ConstraintLayout.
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

import com.valbelia.stretchit.R;

public final class ActivityNewClassesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView listRV;

  /**
   * Taken from the root rather than found by ID, so no lookup for it can fail.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stub;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView upgradeButton;

  private ActivityNewClassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView listRV, @NonNull ConstraintLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView stub, @NonNull ComposeView toolbar,
      @NonNull TextView upgradeButton) {
    this.rootView = rootView;
    this.listRV = listRV;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.stub = stub;
    this.toolbar = toolbar;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attachment happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_new_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewClassesBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id set to that child's ID; only a full set of views
    // reaches the constructor.
    missingId: {
      id = R.id.listRV;
      SkeletonRecyclerView listRV = ViewBindings.findChildViewById(rootView, id);
      if (listRV == null) {
        break missingId;
      }

      // The cast comes after listRV is found, so a missing list is reported before a
      // non-ConstraintLayout root can raise ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.upgradeButton;
      TextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // rootView and mainContainer are the same object, passed twice.
      return new ActivityNewClassesBinding((ConstraintLayout) rootView, listRV, mainContainer,
          progressBar, stub, toolbar, upgradeButton);
    }
    // For example, a layout without upgradeButton passes the first four checks and lands here with
    // id equal to R.id.upgradeButton, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
