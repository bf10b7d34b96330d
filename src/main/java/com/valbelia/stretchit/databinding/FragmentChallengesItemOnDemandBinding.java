/*
 * Binds one on-demand challenge card: a RoundedRect background, a cover image and three text
 * labels under a CardView root. inflate builds the layout and hands the root to bind. bind checks
 * the five children in declaration order and builds the binding only if all are present. Otherwise
 * it throws a NullPointerException whose message carries the resource name of the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.rounded.RoundedRect;

public final class FragmentChallengesItemOnDemandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedRect backgroundView;

  @NonNull
  public final TextView challengeMetaLabel;

  @NonNull
  public final TextView challengeNameLabel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView currentChallenge;

  /**
   * Private and called only from bind, so each field holds a view that was found non-null.
   */
  private FragmentChallengesItemOnDemandBinding(@NonNull CardView rootView,
      @NonNull RoundedRect backgroundView, @NonNull TextView challengeMetaLabel,
      @NonNull TextView challengeNameLabel, @NonNull ImageView coverImage,
      @NonNull TextView currentChallenge) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.challengeMetaLabel = challengeMetaLabel;
    this.challengeNameLabel = challengeNameLabel;
    this.coverImage = coverImage;
    this.currentChallenge = currentChallenge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesItemOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesItemOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind then expects to be a
    // CardView.
    View root = inflater.inflate(R.layout.fragment_challenges_item_on_demand, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesItemOnDemandBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // The id must resolve to a RoundedRect; a view of another type fails with ClassCastException
      // at this assignment.
      RoundedRect backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.challengeMetaLabel;
      TextView challengeMetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (challengeMetaLabel == null) {
        break missingId;
      }

      id = R.id.challengeNameLabel;
      TextView challengeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (challengeNameLabel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.currentChallenge;
      TextView currentChallenge = ViewBindings.findChildViewById(rootView, id);
      if (currentChallenge == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view; the CardView cast is the last check
      // before construction.
      return new FragmentChallengesItemOnDemandBinding((CardView) rootView, backgroundView,
          challengeMetaLabel, challengeNameLabel, coverImage, currentChallenge);
    }
    // Only a break reaches this line, so id is the failed lookup. If coverImage alone is absent,
    // the three earlier lookups pass and id is R.id.coverImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
