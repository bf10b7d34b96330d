/*
 * Binds the fragment_host_registration layout to nineteen typed, non-null view fields plus a
 * ScrollView root. A caller inflates through one of the inflate overloads or passes an existing
 * root to bind. Both paths run the same ordered chain of id lookups, and the first view that
 * cannot be found aborts construction with an exception naming its id. Because the constructor is
 * private and reached only from bind, every field of a returned instance refers to a view that was
 * actually found under the root.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Getting an instance means the layout passed every lookup in bind, so callers can use any field
 * without a null check.
 */
public final class FragmentHostRegistrationBinding implements ViewBinding {
  /**
   * This is the layout root as passed to bind, returned unchanged by getRoot and never searched
   * for by id.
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

  /**
   * Only the email layout is bound, not an edit text inside it, so email text has to be read
   * through this TextInputLayout rather than a dedicated field.
   */
  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final FrameLayout facebook;

  @NonNull
  public final FrameLayout google;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout layoutIcons;

  @NonNull
  public final TextView logIn;

  /**
   * Like emailTextLayout, this holds the outer TextInputLayout from R.id.name_text_field, while
   * the password has both its edit text and its layout bound.
   */
  @NonNull
  public final TextInputLayout nameTextField;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * This is bound from R.id.progressBar. Several ids here are camel case and others use
   * underscores, such as R.id.sign_up_button, and each field name follows its own id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout signUpButton;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after all nineteen lookups have returned non-null views.
   */
  private FragmentHostRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull TextView alternativeTitle, @NonNull ImageButton back, @NonNull LinearLayout bottom,
      @NonNull LinearLayout cont, @NonNull TextInputLayout emailTextLayout,
      @NonNull FrameLayout facebook, @NonNull FrameLayout google, @NonNull TextView hint,
      @NonNull ConstraintLayout layoutIcons, @NonNull TextView logIn,
      @NonNull TextInputLayout nameTextField, @NonNull TextView orText,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordTextLayout,
      @NonNull TextView privacyPolicy, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout signUpButton, @NonNull TextView termsOfService,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alternativeTitle = alternativeTitle;
    this.back = back;
    this.bottom = bottom;
    this.cont = cont;
    this.emailTextLayout = emailTextLayout;
    this.facebook = facebook;
    this.google = google;
    this.hint = hint;
    this.layoutIcons = layoutIcons;
    this.logIn = logIn;
    this.nameTextField = nameTextField;
    this.orText = orText;
    this.passwordField = passwordField;
    this.passwordTextLayout = passwordTextLayout;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means root-level layout_* attributes in the XML get no matching layout
   * params.
   */
  @NonNull
  public static FragmentHostRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates detached even when attaching, so the returned view is the layout root and not
    // the parent. The parent argument still lets the inflater build layout params for that
    // container type.
    View root = inflater.inflate(R.layout.fragment_host_registration, parent, false);
    // A true attachToParent with a null parent fails at this addView call, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostRegistrationBinding bind(@NonNull View rootView) {
    // Because this is updated before every lookup, it always names the view that was being sought
    // when a lookup breaks out.
    int id;
    // A break from anywhere inside this labelled block skips the return and falls through to the
    // throw. Nineteen lookups run in a fixed order, so when several views are absent, only the
    // earliest one in this sequence is reported.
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

      id = R.id.log_in;
      TextView logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      TextInputLayout nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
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

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      FrameLayout signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // Read from com.valbelia.R rather than the imported R, so the view must carry that exact
      // id constant.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unconditional cast means a layout whose root is not a ScrollView throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentHostRegistrationBinding((ScrollView) rootView, alternativeTitle, back,
          bottom, cont, emailTextLayout, facebook, google, hint, layoutIcons, logIn, nameTextField,
          orText, passwordField, passwordTextLayout, privacyPolicy, progressBar, signUpButton,
          termsOfService, title);
    }
    // getResourceName converts the int id to a package:id/name string so the failure shows which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
