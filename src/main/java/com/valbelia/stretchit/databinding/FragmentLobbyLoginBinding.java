/*
 * Binds the login screen's inflated layout to typed fields, one per view with an id, so callers
 * can reach those views without doing their own lookups. The only way to get an instance is
 * through inflate or bind. inflate builds the view tree from the login layout and hands its root
 * to bind. bind looks up each id under that root and either builds the instance or throws, naming
 * the first id it could not find. Every field except cont must be present, and all fields are set
 * once in the private constructor.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valbelia.stretchit.R;

public final class FragmentLobbyLoginBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any root type and never casts it; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView alternativeTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottom;

  /**
   * The only view that bind does not require: when the layout has no cont view this stays null, so
   * callers must check it before use.
   */
  @Nullable
  public final LinearLayout cont;

  @NonNull
  public final TextView doNotHaveAccount;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final FrameLayout facebook;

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
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout signInButton;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument marked
   * non-null; the constructor itself does no checks and only stores them.
   */
  private FragmentLobbyLoginBinding(@NonNull View rootView, @NonNull TextView alternativeTitle,
      @NonNull ImageButton back, @NonNull LinearLayout bottom, @Nullable LinearLayout cont,
      @NonNull TextView doNotHaveAccount, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailTextLayout, @NonNull FrameLayout facebook,
      @NonNull TextView forgotPassword, @NonNull FrameLayout google, @NonNull TextView hint,
      @NonNull ConstraintLayout layoutIcons, @NonNull TextView orText,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordTextLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout signInButton, @NonNull TextView title) {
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
    this.progressBar = progressBar;
    this.signInButton = signInButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters from the XML are not
   * applied, and nothing is attached.
   */
  @NonNull
  public static FragmentLobbyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is then used to add the new
   * root.
   */
  @NonNull
  public static FragmentLobbyLoginBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, which is
    // what bind needs, while a non-null parent still supplies the root's layout params; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_lobby_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds the required ids; it does not check which layout the tree
   * was inflated from.
   */
  @NonNull
  public static FragmentLobbyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; its id is reported below.
    int id;
    // Ids are checked in this fixed order, so when several views are missing only the first one in
    // this order is reported.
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

      // No null check and no update of id here: a missing cont neither fails the bind nor appears
      // in the error message, and is passed on as null.
      LinearLayout cont = ViewBindings.findChildViewById(rootView, R.id.cont);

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signInButton;
      FrameLayout signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // This id comes from com.valbelia.R, not the imported R class. The lookup succeeds only
      // if the layout's title view carries this value.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; rootView is stored as given, with no
      // cast.
      return new FragmentLobbyLoginBinding(rootView, alternativeTitle, back, bottom, cont,
          doNotHaveAccount, emailField, emailTextLayout, facebook, forgotPassword, google, hint,
          layoutIcons, orText, passwordField, passwordTextLayout, progressBar, signInButton, title);
    }
    // getResourceName turns the id into its full package:type/entry name for the message; if the
    // id is not a known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, with the view's name, rather
    // than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
