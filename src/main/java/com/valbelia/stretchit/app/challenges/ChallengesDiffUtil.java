/*
 * Compares Challenge items for RecyclerView list diffing through a single shared instance, since
 * the private constructor blocks other instances. Two items count as the same entry when their ids
 * match. Their contents match only when name, video preview, original image, joined and started
 * flags, total days, start time and access flag all agree.
 */
package com.valbelia.stretchit.app.challenges;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.ImagePreview;

final class ChallengesDiffUtil extends DiffUtil.ItemCallback<Challenge> {
  public static final ChallengesDiffUtil INSTANCE = new ChallengesDiffUtil();
  
  private ChallengesDiffUtil() {}
  
  @Override
  public boolean areContentsTheSame(@NonNull Challenge oldItem, @NonNull Challenge newItem) {
    boolean sameName = java.util.Objects.equals(oldItem.getName(), newItem.getName());
    // Stays false unless every nested check passes, so each early return reports a difference.
    boolean result = false;
    if (sameName) {
      if (java.util.Objects.equals(oldItem.getVideo_preview(), newItem.getVideo_preview())) {
        ImagePreview imagePreview = oldItem.getImage_preview();
        String str = null;
        // A missing image preview counts as a null original, so two challenges that both lack a
        // preview are equal on this field.
        if (imagePreview != null) {
          str = imagePreview.getOriginal();
        } else {
          str = null;
        } 
        imagePreview = newItem.getImage_preview();
        if (java.util.Objects.equals(str, (imagePreview != null) ? imagePreview.getOriginal() : null)) {
          boolean value = oldItem.is_joined();
          if (value == newItem.is_joined()) {
            value = oldItem.is_started();
            if (value == newItem.is_started()) {
              if (oldItem.getDays_total() == newItem.getDays_total()) {
                if (java.util.Objects.equals(oldItem.getStart_time(), newItem.getStart_time())) {
                  value = oldItem.isHaveAccess();
                  if (value == newItem.isHaveAccess())
                    result = true; 
                } 
              } 
              return result;
            } 
          } 
          return result;
        } 
      } 
      return result;
    } 
    return result;
  }
  
  @Override
  public boolean areItemsTheSame(@NonNull Challenge oldItem, @NonNull Challenge newItem) {
    // Identity rests on the id alone, so a changed name under the same id is treated as a content
    // change, not a new item.
    return oldItem.getId() == newItem.getId();
  }
}
