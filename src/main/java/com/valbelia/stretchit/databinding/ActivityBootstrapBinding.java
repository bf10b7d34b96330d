/*
 * Binds the activity_bootstrap layout, a ConstraintLayout holding two ImageViews and a
 * ProgressBar, to typed fields. inflate builds the view tree and passes its root to bind, which
 * looks up each required child by ID and fails at the first missing one. The resulting object only
 * holds final references to those views.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityBootstrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView parter;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityBootstrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView parter, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.parter = parter;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout parameters and the call returns the
    // layout's own root. The view is then added by hand when asked.
    View root = inflater.inflate(R.layout.activity_bootstrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBootstrapBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. Each check breaks out with id
    // still set to the ID that failed, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.parter;
      ImageView parter = ViewBindings.findChildViewById(rootView, id);
      if (parter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID error.
      return new ActivityBootstrapBinding((ConstraintLayout) rootView, imageView, parter,
          progressBar);
    }
    // getResourceName turns the failing int ID into its resource name for the message. For
    // example, a layout without parter reports that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
