/*
 * Binds the activity_lessons layout: a ConstraintLayout root with a skeleton list, a progress bar,
 * a stub TextView, a ComposeView toolbar and an upgrade TextView. inflate creates the tree and
 * passes it to bind, which finds each child by ID in that order and throws naming the first
 * missing one. The references stay fixed once built, so one binding describes one inflated tree
 * for its whole life.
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

public final class ActivityLessonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView list;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView stub;

  @NonNull
  public final ComposeView toolbar;

  /**
   * Held as a TextView, so only TextView and View methods are reachable through this field without
   * a cast.
   */
  @NonNull
  public final TextView upgradeButton;

  private ActivityLessonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView list, @NonNull ProgressBar progressView,
      @NonNull TextView stub, @NonNull ComposeView toolbar, @NonNull TextView upgradeButton) {
    this.rootView = rootView;
    this.list = list;
    this.progressView = progressView;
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
  public static ActivityLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only for layout parameters. The call
    // returns the layout's root, which is added below when asked.
    View root = inflater.inflate(R.layout.activity_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out with id unchanged, so the failing child is known
    // without any extra state.
    missingId: {
      id = R.id.list;
      SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.stub;
      TextView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A ComposeView hosts Compose UI inside this classic view tree; the binding only locates it.
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      TextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityLessonsBinding((ConstraintLayout) rootView, list, progressView, stub,
          toolbar, upgradeButton);
    }
    // For example, with list, progressView and stub present but toolbar absent, id still holds
    // R.id.toolbar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
