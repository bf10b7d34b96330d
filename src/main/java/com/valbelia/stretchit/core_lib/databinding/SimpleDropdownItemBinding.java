/*
 * Wraps the simple_dropdown_item layout, whose root is itself a TextView, in typed access to that
 * view. Callers either inflate the layout through inflate, which hands the new root to bind, or
 * pass a view they already have straight to bind.
 */
package com.valbelia.stretchit.core_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbelia.stretchit.core_lib.R;

public final class SimpleDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because the layout root is its only view.
   */
  @NonNull
  public final TextView text1;

  private SimpleDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled afterwards, so the inflater always returns the
    // inflated view rather than the parent. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.simple_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root is cast to TextView, so a root of any other type
    // throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SimpleDropdownItemBinding((TextView) rootView, text1);
  }
}
