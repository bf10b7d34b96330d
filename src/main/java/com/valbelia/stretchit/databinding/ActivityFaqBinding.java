/*
 * Binds the activity_faq layout: a ConstraintLayout root with a back ImageButton, a LinearLayout
 * for sections and a TextView. inflate hands the new tree to bind, which resolves the children by
 * ID in field order and throws on the first absent one. The fields are final, so the binding
 * always refers to the tree it was built from.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Only the container is bound; views placed into it later are not tracked by this binding.
   */
  @NonNull
  public final LinearLayout sectionsView;

  @NonNull
  public final TextView textView;

  private ActivityFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout sectionsView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sectionsView = sectionsView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflated root the parent's layout parameters without
    // attaching it. Attachment happens just below if requested.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls to the error path, with id naming the missing view.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sectionsView;
      LinearLayout sectionsView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a ConstraintLayout,
      // which is a different error from a missing ID.
      return new ActivityFaqBinding((ConstraintLayout) rootView, backButton, sectionsView,
          textView);
    }
    // For example, a layout lacking sectionsView reaches this point after backButton was found,
    // and the message carries sectionsView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
