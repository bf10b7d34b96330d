/*
 * Holds typed references to the views of the fragment_host_login layout, so callers reach each
 * view through a field instead of repeated id lookups. Both inflate overloads end in bind, which
 * looks up every required child by id and passes them to the private constructor. If any of the
 * seventeen child views is absent, bind throws instead of returning a partly filled object, so
 * every public field is non-null once an instance exists. bind also casts the root to ScrollView,
 * so the layout's root must be of that type.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;

/**
 * Implementing ViewBinding lets generic code fetch the layout root through getRoot without knowing
 * which layout it is.
 */
public final class FragmentHostLoginBinding implements ViewBinding {
  /**
   * This is the view handed to bind. It is never looked up by id, so the layout root needs no id
   * of its own, and it is reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alternativeTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final TextView doNotHaveAccount;

  /**
   * The edit text and its surrounding emailTextLayout are bound from separate ids, so typed text
   * is read here while hint or error state goes through the layout field.
   */
  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final FrameLayout facebook;

  /**
   * Field names are camel-cased from the layout ids, so R.id.forgot_password becomes
   * forgotPassword and R.id.layout_icons becomes layoutIcons. Search the layout by the id, not by
   * the field name.
   */
  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final FrameLayout google;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout layoutIcons;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  @NonNull
  public final FrameLayout signInButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHostLoginBinding(@NonNull ScrollView rootView, @NonNull TextView alternativeTitle,
      @NonNull ImageButton back, @NonNull LinearLayout bottom, @NonNull LinearLayout cont,
      @NonNull TextView doNotHaveAccount, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailTextLayout, @NonNull FrameLayout facebook,
      @NonNull TextView forgotPassword, @NonNull FrameLayout google, @NonNull TextView hint,
      @NonNull ConstraintLayout layoutIcons, @NonNull TextView orText,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordTextLayout,
      @NonNull FrameLayout signInButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.alternativeTitle = alternativeTitle;
    this.back = back;
    this.bottom = bottom;
    this.cont = cont;
    this.doNotHaveAccount = doNotHaveAccount;
    this.emailField = emailField;
    this.emailTextLayout = emailTextLayout;
    this.facebook = facebook;
    this.forgotPassword = forgotPassword;
    this.google = google;
    this.hint = hint;
    this.layoutIcons = layoutIcons;
    this.orText = orText;
    this.passwordField = passwordField;
    this.passwordTextLayout = passwordTextLayout;
    this.signInButton = signInButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes cannot be resolved against a container, and the
   * view is left unattached.
   */
  @NonNull
  public static FragmentHostLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false and attaches by hand below. Passing parent
    // still produces layout params suited to it, and bind gets the layout root itself; inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_host_login, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostLoginBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a complete
    // set of views reaches the return inside it. Lookups run in the order written, so only the
    // first absent id is reported. For example, if both back and hint are missing, the message
    // names back.
    missingId: {
      id = R.id.alternativeTitle;
      TextView alternativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.doNotHaveAccount;
      TextView doNotHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (doNotHaveAccount == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.facebook;
      FrameLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.google;
      FrameLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.layout_icons;
      ConstraintLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordTextLayout;
      TextInputLayout passwordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      FrameLayout signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // This id comes from com.valbelia.R, not the imported R class, so the layout must carry
      // a view with that constant's id.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ScrollView, even when
      // every child lookup has succeeded.
      return new FragmentHostLoginBinding((ScrollView) rootView, alternativeTitle, back, bottom,
          cont, doNotHaveAccount, emailField, emailTextLayout, facebook, forgotPassword, google,
          hint, layoutIcons, orText, passwordField, passwordTextLayout, signInButton, title);
    }
    // This turns the stored int into a readable name of the form package:id/name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
