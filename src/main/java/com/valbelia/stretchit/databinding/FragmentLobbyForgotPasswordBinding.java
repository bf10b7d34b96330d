/*
 * Binds the fragment_lobby_forgot_password layout to six typed view fields and a ConstraintLayout
 * root. Inflation through either overload ends in bind, which looks up each child by id in a fixed
 * order. The first child that cannot be found stops construction with an exception naming that id,
 * so a returned instance always has every field set.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;

public final class FragmentLobbyForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  /**
   * This is a ConstraintLayout nested inside the ConstraintLayout root, bound from R.id.buttons.
   */
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final TextView enterYourEmailBelow;

  /**
   * This is bound from R.id.sign_in_button, the same id name used by the login layout; the lookup
   * searches only under this layout's root.
   */
  @NonNull
  public final FrameLayout signInButton;

  @NonNull
  public final TextView title;

  /**
   * This is private, so bind is the only way to build an instance.
   */
  private FragmentLobbyForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton back, @NonNull ConstraintLayout buttons,
      @NonNull TextInputLayout emailTextLayout, @NonNull TextView enterYourEmailBelow,
      @NonNull FrameLayout signInButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.buttons = buttons;
    this.emailTextLayout = emailTextLayout;
    this.enterYourEmailBelow = enterYourEmailBelow;
    this.signInButton = signInButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with a null parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static FragmentLobbyForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates detached, so bind receives the layout root itself. The manual addView below
    // performs any attachment.
    View root = inflater.inflate(R.layout.fragment_lobby_forgot_password, parent, false);
    // This path dereferences parent, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyForgotPasswordBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so on failure it identifies the view that was not found.
    int id;
    // A failed lookup breaks out of this block to the throw. Only when all six views are found
    // does control reach the return.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.enter_your_email_below;
      TextView enterYourEmailBelow = ViewBindings.findChildViewById(rootView, id);
      if (enterYourEmailBelow == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      FrameLayout signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Uses com.valbelia.R, not the imported R, so the layout's title must have that
      // constant's id.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLobbyForgotPasswordBinding((ConstraintLayout) rootView, back, buttons,
          emailTextLayout, enterYourEmailBelow, signInButton, title);
    }
    // This resolves the id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
