/*
 * Binds the registration screen's inflated layout to typed fields so callers can reach each view
 * without their own lookups. inflate builds the tree from the registration layout and passes its
 * root to bind. bind looks up every id beneath that root and either builds the instance or throws,
 * naming the first id it could not find. Unlike the login binding, every field here is required,
 * cont included, and the root must be a ScrollView. Instances come only from bind through the
 * private constructor, and their fields do not change after that.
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

public final class FragmentLobbyRegistrationBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; getRoot returns this narrower type,
   * which still satisfies ViewBinding's View return.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alternativeTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Required here: bind fails if cont is missing, so this field is not null in any instance bind
   * returns.
   */
  @NonNull
  public final LinearLayout cont;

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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout signUpButton;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after its lookups and cast, can create instances; the constructor
   * stores its arguments without checking them.
   */
  private FragmentLobbyRegistrationBinding(@NonNull ScrollView rootView,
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
   * Inflates with no parent, so the root's own layout parameters from the XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static FragmentLobbyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise it is used to add the inflated
   * root.
   */
  @NonNull
  public static FragmentLobbyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's root, not parent, for bind to
    // use; a given parent still provides the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_lobby_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Declared to take any View, but the last step casts the root to ScrollView, so a root of
   * another type fails with ClassCastException only after all lookups have passed.
   */
  @NonNull
  public static FragmentLobbyRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; its id is reported below.
    int id;
    // Lookups run in this fixed order, and only the first missing id in that order is named in the
    // error.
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

      // cont is looked up like every other view here and fails the bind when absent, whereas the
      // login binding lets it be null.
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

      // Each lookup's declared type must match the view in the layout, since findChildViewById
      // casts its result to that type.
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

      // This id comes from com.valbelia.R rather than the imported R. The layout's title view
      // must carry this value, or the bind fails here.
      id = com.valbelia.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast is the final check, after every lookup has succeeded; a mismatch here
      // throws ClassCastException rather than the missing-view error below.
      return new FragmentLobbyRegistrationBinding((ScrollView) rootView, alternativeTitle, back,
          bottom, cont, emailTextLayout, facebook, google, hint, layoutIcons, logIn, nameTextField,
          orText, passwordField, passwordTextLayout, privacyPolicy, progressBar, signUpButton,
          termsOfService, title);
    }
    // getResourceName turns the failing id into its full package:type/entry name; an id that is
    // not a known resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails at bind time with the view's name, rather than later
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
