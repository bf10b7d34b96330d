/*
 * Holds typed references to the six child views of one package item card, so callers can set the
 * cover, lock icon, name and the class and hour labels without repeated lookups. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * each child by id in a fixed order and either returns a filled instance or throws an exception
 * naming the first id it could not find. The CardView root is returned by getRoot, and no field
 * changes after construction.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentAddClassPackageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView metaLabelClasses;

  @NonNull
  public final TextView metaLabelHours;

  @NonNull
  public final TextView name;

  /**
   * Private, so in this class an instance is made only by bind, after every lookup has returned a
   * non-null view.
   */
  private FragmentAddClassPackageItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView cover, @NonNull ImageView lockIcon,
      @NonNull TextView metaLabelClasses, @NonNull TextView metaLabelHours, @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.lockIcon = lockIcon;
    this.metaLabelClasses = metaLabelClasses;
    this.metaLabelHours = metaLabelHours;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddClassPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddClassPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_add_class_package_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddClassPackageItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // This id is taken from com.valbelia.R, while the other ids here come from this module's
      // R.
      id = com.valbelia.R.id.container;
      // findChildViewById searches below rootView, so the root view itself never matches any of
      // these ids.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.meta_label_classes;
      TextView metaLabelClasses = ViewBindings.findChildViewById(rootView, id);
      if (metaLabelClasses == null) {
        break missingId;
      }

      id = R.id.meta_label_hours;
      TextView metaLabelHours = ViewBindings.findChildViewById(rootView, id);
      if (metaLabelHours == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a CardView fails here
      // with ClassCastException.
      return new FragmentAddClassPackageItemBinding((CardView) rootView, container, cover,
          lockIcon, metaLabelClasses, metaLabelHours, name);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if lockIcon is absent, id is R.id.lockIcon and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
