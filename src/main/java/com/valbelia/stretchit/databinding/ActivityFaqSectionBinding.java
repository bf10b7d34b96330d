/*
 * Binds the activity_faq_section layout, a LinearLayout with a section TextView and an answers
 * LinearLayout, to typed fields. inflate creates the tree and forwards its root to bind. bind
 * looks up answers, then section, and throws for the first missing ID.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityFaqSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound only as a container; views added to it later are not held by this binding.
   */
  @NonNull
  public final LinearLayout answers;

  @NonNull
  public final TextView section;

  private ActivityFaqSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answers,
      @NonNull TextView section) {
    this.rootView = rootView;
    this.answers = answers;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. The addView below attaches it when
    // asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_faq_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqSectionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the missing child, so one throw serves both lookups.
    missingId: {
      id = R.id.answers;
      LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check and throws ClassCastException for any
      // other root type.
      return new ActivityFaqSectionBinding((LinearLayout) rootView, answers, section);
    }
    // Turns the int ID into a resource name so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
