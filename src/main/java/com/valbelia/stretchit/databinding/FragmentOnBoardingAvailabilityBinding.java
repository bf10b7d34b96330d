/*
 * Binds the on-boarding availability screen's inflated layout, whose root must be a
 * ConstraintLayout, to typed fields: three row containers, three image views, a back button, a
 * skip button and a title. inflate builds the tree from the availability layout and passes its
 * root to bind. bind looks up each id in a fixed order and either builds the instance or throws,
 * naming the first missing id. All fields are required and are set once in the private
 * constructor.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class FragmentOnBoardingAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * min15, min30 and min45 are separate required views; bind fails on the first of them that is
   * missing, checked in that order.
   */
  @NonNull
  public final LinearLayout min15;

  @NonNull
  public final LinearLayout min30;

  @NonNull
  public final LinearLayout min45;

  /**
   * selected1 to selected3 are plain image views, each looked up and required just like the rows.
   */
  @NonNull
  public final ImageView selected1;

  @NonNull
  public final ImageView selected2;

  @NonNull
  public final ImageView selected3;

  @NonNull
  public final MaterialButton textSkipButton;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once every view has been found and the root cast has passed; stores
   * its arguments without checks.
   */
  private FragmentOnBoardingAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout min15, @NonNull LinearLayout min30,
      @NonNull LinearLayout min45, @NonNull ImageView selected1, @NonNull ImageView selected2,
      @NonNull ImageView selected3, @NonNull MaterialButton textSkipButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.min15 = min15;
    this.min30 = min30;
    this.min45 = min45;
    this.selected1 = selected1;
    this.selected2 = selected2;
    this.selected3 = selected3;
    this.textSkipButton = textSkipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentOnBoardingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which then receives the inflated root.
   */
  @NonNull
  public static FragmentOnBoardingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root for bind, not parent;
    // attaching, if asked for, is done below.
    View root = inflater.inflate(R.layout.fragment_on_boarding_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAvailabilityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; its id is reported below.
    int id;
    // Only the first id missing in this order is reported, even if later ones are missing too.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.min15;
      LinearLayout min15 = ViewBindings.findChildViewById(rootView, id);
      if (min15 == null) {
        break missingId;
      }

      id = R.id.min30;
      LinearLayout min30 = ViewBindings.findChildViewById(rootView, id);
      if (min30 == null) {
        break missingId;
      }

      id = R.id.min45;
      LinearLayout min45 = ViewBindings.findChildViewById(rootView, id);
      if (min45 == null) {
        break missingId;
      }

      id = R.id.selected1;
      ImageView selected1 = ViewBindings.findChildViewById(rootView, id);
      if (selected1 == null) {
        break missingId;
      }

      id = R.id.selected2;
      ImageView selected2 = ViewBindings.findChildViewById(rootView, id);
      if (selected2 == null) {
        break missingId;
      }

      id = R.id.selected3;
      ImageView selected3 = ViewBindings.findChildViewById(rootView, id);
      if (selected3 == null) {
        break missingId;
      }

      id = R.id.textSkipButton;
      MaterialButton textSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (textSkipButton == null) {
        break missingId;
      }

      // This id comes from com.valbelia.R, not the imported R. The layout's title view must
      // use this value.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentOnBoardingAvailabilityBinding((ConstraintLayout) rootView, backButton,
          min15, min30, min45, selected1, selected2, selected3, textSkipButton, title);
    }
    // getResourceName gives the failing id's full package:type/entry name for the message, or
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
