package com.valbelia.stretchit.app.challenges;

import androidx.recyclerview.widget.w_2;

import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.ImagePreview;

import lg.c_2;

/**
 * Challenge comparison: identity by id, content by the fields shown on screen.
 */
final class ChallengesDiffUtil extends w_2 {
  public static final ChallengesDiffUtil INSTANCE = new ChallengesDiffUtil();
  
  private ChallengesDiffUtil() {}
  
  /**
   * Equal only when name, video preview, original image (null when there is no image preview),
   * joined, started, total days, start time and access all match. Any one difference yields false.
   */
  public boolean areContentsTheSame(Challenge oldItem, Challenge newItem) {
    c_2.w(oldItem, "oldItem");
    c_2.w(newItem, "newItem");
    boolean sameName = c_2.f(oldItem.getName(), newItem.getName());
    boolean result = false;
    if (sameName) {
      if (c_2.f(oldItem.getVideo_preview(), newItem.getVideo_preview())) {
        ImagePreview imagePreview = oldItem.getImage_preview();
        String str = null;
        if (imagePreview != null) {
          str = imagePreview.getOriginal();
        } else {
          str = null;
        } 
        imagePreview = newItem.getImage_preview();
        if (c_2.f(str, (imagePreview != null) ? imagePreview.getOriginal() : null)) {
          boolean value = oldItem.is_joined();
          if (value == newItem.is_joined()) {
            value = oldItem.is_started();
            if (value == newItem.is_started()) {
              if (oldItem.getDays_total() == newItem.getDays_total()) {
                if (c_2.f(oldItem.getStart_time(), newItem.getStart_time())) {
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
  
  /**
   * Same item when ids match, even if every other field differs.
   */
  public boolean areItemsTheSame(Challenge oldItem, Challenge newItem) {
    c_2.w(oldItem, "oldItem");
    c_2.w(newItem, "newItem");
    return oldItem.getId() == newItem.getId();
  }
  
  /**
   * Unchecked casts: a non-Challenge argument throws ClassCastException.
   */
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    return areContentsTheSame((Challenge) oldItem, (Challenge) newItem);
  }
  
  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    return areItemsTheSame((Challenge) oldItem, (Challenge) newItem);
  }
}
