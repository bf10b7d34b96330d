/*
 * Binds the activity_lessons_item_new layout, a ConstraintLayout showing one lesson. It holds a
 * cover, name, slogan and meta label, access, downloaded and like icons, and a complexity row with
 * four icons. inflate builds the tree, and bind resolves all thirteen children by ID in field
 * order, throwing for the first absent one, so a partly filled binding is never returned. The
 * fields are final and public, so callers read and update the views directly; the binding holds no
 * other state.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityLessonsItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessIcon;

  /**
   * The LinearLayout for the complexity row. complexity1 to complexity4 are looked up from the
   * root, not from this row, so binding succeeds wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout complexity;

  /**
   * Four separate fields rather than an array, so code that steps through levels must name each
   * field.
   */
  @NonNull
  public final ImageView complexity1;

  @NonNull
  public final ImageView complexity2;

  @NonNull
  public final ImageView complexity3;

  @NonNull
  public final ImageView complexity4;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView cover;

  /**
   * Holds an ImageView, not a flag.
   */
  @NonNull
  public final ImageView isDownloaded;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView metaLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView slogan;

  /**
   * Stores every view it is given. The constructor is private, so bind is the only way to build an
   * instance.
   */
  private ActivityLessonsItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessIcon, @NonNull LinearLayout complexity,
      @NonNull ImageView complexity1, @NonNull ImageView complexity2,
      @NonNull ImageView complexity3, @NonNull ImageView complexity4,
      @NonNull LinearLayout container, @NonNull ImageView cover, @NonNull ImageView isDownloaded,
      @NonNull ImageView like, @NonNull TextView metaLabel, @NonNull TextView name,
      @NonNull TextView slogan) {
    this.rootView = rootView;
    this.accessIcon = accessIcon;
    this.complexity = complexity;
    this.complexity1 = complexity1;
    this.complexity2 = complexity2;
    this.complexity3 = complexity3;
    this.complexity4 = complexity4;
    this.container = container;
    this.cover = cover;
    this.isDownloaded = isDownloaded;
    this.like = like;
    this.metaLabel = metaLabel;
    this.name = name;
    this.slogan = slogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonsItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonsItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only, and the returned root stays this item's own root,
    // attached below only if asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_lessons_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonsItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Any of the thirteen lookups that returns null breaks straight to the error with id naming
    // that child, and the lookups after it are skipped.
    missingId: {
      id = R.id.accessIcon;
      ImageView accessIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessIcon == null) {
        break missingId;
      }

      id = R.id.complexity;
      LinearLayout complexity = ViewBindings.findChildViewById(rootView, id);
      if (complexity == null) {
        break missingId;
      }

      // complexity1 through complexity4 are checked one at a time. For example, if complexity3 is
      // missing, complexity1 and complexity2 are found, the block exits, and complexity4 is never
      // searched.
      id = R.id.complexity1;
      ImageView complexity1 = ViewBindings.findChildViewById(rootView, id);
      if (complexity1 == null) {
        break missingId;
      }

      id = R.id.complexity2;
      ImageView complexity2 = ViewBindings.findChildViewById(rootView, id);
      if (complexity2 == null) {
        break missingId;
      }

      id = R.id.complexity3;
      ImageView complexity3 = ViewBindings.findChildViewById(rootView, id);
      if (complexity3 == null) {
        break missingId;
      }

      id = R.id.complexity4;
      ImageView complexity4 = ViewBindings.findChildViewById(rootView, id);
      if (complexity4 == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.isDownloaded;
      ImageView isDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (isDownloaded == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.metaLabel;
      TextView metaLabel = ViewBindings.findChildViewById(rootView, id);
      if (metaLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // The arguments follow field order. The root cast throws ClassCastException if the item root
      // is not a ConstraintLayout.
      return new ActivityLessonsItemNewBinding((ConstraintLayout) rootView, accessIcon, complexity,
          complexity1, complexity2, complexity3, complexity4, container, cover, isDownloaded, like,
          metaLabel, name, slogan);
    }
    // Resolves the int ID of the first missing child to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
