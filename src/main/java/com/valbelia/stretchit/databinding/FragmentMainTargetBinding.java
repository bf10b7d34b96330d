/*
 * Binds the target screen's inflated layout, whose root must be a ConstraintLayout, to ten typed
 * view fields. inflate builds the tree from the target layout and passes its root to bind. bind
 * looks up every id under that root, all of them required, and either returns a new instance or
 * throws with the name of the first id it could not find. Fields are set once, in the private
 * constructor.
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

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class FragmentMainTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionNo is a LinearLayout while actionYes is a ConstraintLayout; these field types must match
   * the views in the layout, since the lookups in bind cast to them.
   */
  @NonNull
  public final LinearLayout actionNo;

  @NonNull
  public final ConstraintLayout actionYes;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageNo;

  @NonNull
  public final TextView messageYes;

  @NonNull
  public final MaterialButton textSkipButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView titleYes;

  /**
   * Only bind calls this, after all lookups and the root cast have succeeded; no checks happen
   * here.
   */
  private FragmentMainTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionNo, @NonNull ConstraintLayout actionYes,
      @NonNull ImageButton backButton, @NonNull TextView message, @NonNull TextView messageNo,
      @NonNull TextView messageYes, @NonNull MaterialButton textSkipButton,
      @NonNull TextView title, @NonNull TextView titleNo, @NonNull TextView titleYes) {
    this.rootView = rootView;
    this.actionNo = actionNo;
    this.actionYes = actionYes;
    this.backButton = backButton;
    this.message = message;
    this.messageNo = messageNo;
    this.messageYes = messageYes;
    this.textSkipButton = textSkipButton;
    this.title = title;
    this.titleNo = titleNo;
    this.titleYes = titleYes;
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
  public static FragmentMainTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the inflated root is then added
   * to it.
   */
  @NonNull
  public static FragmentMainTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root for bind, while a non-null
    // parent still supplies its layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_main_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTargetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; its id is reported below.
    int id;
    // Lookups run in this order, with title checked between textSkipButton and titleNo, and only
    // the first missing id is reported.
    missingId: {
      id = R.id.actionNo;
      LinearLayout actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }

      id = R.id.actionYes;
      ConstraintLayout actionYes = ViewBindings.findChildViewById(rootView, id);
      if (actionYes == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageNo;
      TextView messageNo = ViewBindings.findChildViewById(rootView, id);
      if (messageNo == null) {
        break missingId;
      }

      id = R.id.messageYes;
      TextView messageYes = ViewBindings.findChildViewById(rootView, id);
      if (messageYes == null) {
        break missingId;
      }

      id = R.id.textSkipButton;
      MaterialButton textSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (textSkipButton == null) {
        break missingId;
      }

      // The title id is read from com.valbelia.R, unlike the other ids here, which come from
      // the imported R.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.titleYes;
      TextView titleYes = ViewBindings.findChildViewById(rootView, id);
      if (titleYes == null) {
        break missingId;
      }

      // Cast last, after every lookup has passed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMainTargetBinding((ConstraintLayout) rootView, actionNo, actionYes,
          backButton, message, messageNo, messageYes, textSkipButton, title, titleNo, titleYes);
    }
    // Builds the message from the id's full resource name; an id that is not a known resource
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
