/*
 * Gives typed access to the fifteen named child views of the home screen under its RelativeLayout
 * root. These include the banner with its preview image and ExoPlayer PlayerView, two
 * RecyclerViews, an empty-state block, a progress bar and a ScrollView. Both inflate overloads
 * build the layout and pass the root to bind. bind looks up every child in a fixed order and
 * returns a binding only when all fifteen are present. At the first missing id it stops and throws
 * a NullPointerException carrying that id's resource name, so a layout change that drops or
 * renames any of these ids breaks construction of the whole binding.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valbelia.stretchit.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final ImageView bannerPreview;

  @NonNull
  public final PlayerView bannerVideo;

  @NonNull
  public final TextView chooseClass;

  @NonNull
  public final RecyclerView currentChallengesRV;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout events;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final TextView helpMeChooseClassButton;

  @NonNull
  public final LinearLayout photoAll;

  @NonNull
  public final RecyclerView photoContainer;

  @NonNull
  public final LinearLayout photoTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView subHeader;

  /**
   * Private and called only at the end of bind, so every field is non-null and fixed for the
   * binding's lifetime.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull ImageView bannerPreview,
      @NonNull PlayerView bannerVideo, @NonNull TextView chooseClass,
      @NonNull RecyclerView currentChallengesRV, @NonNull LinearLayout emptyState,
      @NonNull LinearLayout events, @NonNull LinearLayout frameLayout,
      @NonNull TextView helpMeChooseClassButton, @NonNull LinearLayout photoAll,
      @NonNull RecyclerView photoContainer, @NonNull LinearLayout photoTitle,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scroll, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerPreview = bannerPreview;
    this.bannerVideo = bannerVideo;
    this.chooseClass = chooseClass;
    this.currentChallengesRV = currentChallengesRV;
    this.emptyState = emptyState;
    this.events = events;
    this.frameLayout = frameLayout;
    this.helpMeChooseClassButton = helpMeChooseClassButton;
    this.photoAll = photoAll;
    this.photoContainer = photoContainer;
    this.photoTitle = photoTitle;
    this.progressBar = progressBar;
    this.scroll = scroll;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give the root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root itself; a given parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    // Fifteen lookups run in field order. A miss at any one breaks out and skips all later
    // lookups, so only the first missing id is reported.
    missingId: {
      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerPreview;
      ImageView bannerPreview = ViewBindings.findChildViewById(rootView, id);
      if (bannerPreview == null) {
        break missingId;
      }

      id = R.id.bannerVideo;
      // The view at bannerVideo must be a PlayerView from ExoPlayer's UI library; another type
      // fails with ClassCastException on this assignment.
      PlayerView bannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideo == null) {
        break missingId;
      }

      id = R.id.chooseClass;
      TextView chooseClass = ViewBindings.findChildViewById(rootView, id);
      if (chooseClass == null) {
        break missingId;
      }

      id = R.id.currentChallengesRV;
      // currentChallengesRV and photoContainer are separate RecyclerViews; each needs its own
      // adapter and layout manager set by the caller.
      RecyclerView currentChallengesRV = ViewBindings.findChildViewById(rootView, id);
      if (currentChallengesRV == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.events;
      LinearLayout events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.helpMeChooseClassButton;
      TextView helpMeChooseClassButton = ViewBindings.findChildViewById(rootView, id);
      if (helpMeChooseClassButton == null) {
        break missingId;
      }

      id = R.id.photoAll;
      LinearLayout photoAll = ViewBindings.findChildViewById(rootView, id);
      if (photoAll == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RecyclerView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoTitle;
      LinearLayout photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      // scroll is a ScrollView found below the root, so it is a different view from the
      // RelativeLayout returned by getRoot.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Built only after all fifteen lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the root has another type.
      return new FragmentHomeBinding((RelativeLayout) rootView, banner, bannerPreview, bannerVideo,
          chooseClass, currentChallengesRV, emptyState, events, frameLayout,
          helpMeChooseClassButton, photoAll, photoContainer, photoTitle, progressBar, scroll,
          subHeader);
    }
    // id is the failed lookup. For example, if only progressBar is absent, the twelve lookups
    // before it pass and the message names progressBar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
