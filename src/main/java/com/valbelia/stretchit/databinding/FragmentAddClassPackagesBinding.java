/*
 * Gives typed access to the package chooser screen: its title, the choose-package label, the close
 * button and the LinearLayout that holds the package entries. inflate builds the layout and
 * delegates to bind. bind resolves all four children in order and stops at the first missing one,
 * then throws with that id's resource name. The ScrollView root is kept privately and exposed only
 * through getRoot.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentAddClassPackagesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView choosePackage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout packages;

  @NonNull
  public final TextView titleView;

  /**
   * Reachable only from bind, so every field is known to be non-null once an instance exists.
   */
  private FragmentAddClassPackagesBinding(@NonNull ScrollView rootView,
      @NonNull TextView choosePackage, @NonNull ImageButton closeButton,
      @NonNull LinearLayout packages, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.choosePackage = choosePackage;
    this.closeButton = closeButton;
    this.packages = packages;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddClassPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddClassPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked,
    // happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_class_packages, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddClassPackagesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    // Each failed lookup breaks out at once, so later ids are never searched after the first miss.
    missingId: {
      id = R.id.choosePackage;
      TextView choosePackage = ViewBindings.findChildViewById(rootView, id);
      if (choosePackage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.packages;
      LinearLayout packages = ViewBindings.findChildViewById(rootView, id);
      if (packages == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ScrollView cast happens last, after all four lookups, and throws ClassCastException if
      // the root has another type.
      return new FragmentAddClassPackagesBinding((ScrollView) rootView, choosePackage, closeButton,
          packages, titleView);
    }
    // id names the failed lookup; a missing closeButton, for example, gives a message ending in
    // the closeButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
