/*
 * Diffs ChallengeView rows. The Object overrides cast and delegate to the typed overloads, so any
 * other type throws ClassCastException. Rows count as the same entry when their titles are equal
 * by ==. Their contents match when compare accepts both challenge lists and the minimalistic
 * button flags agree.
 */
package com.valbelia.stretchit.app.challenges;

import androidx.recyclerview.widget.w_2;

import lg.c_2;

final class ChallengesViewDiffUtil extends w_2 {
  public static final ChallengesViewDiffUtil INSTANCE = new ChallengesViewDiffUtil();
  
  private ChallengesViewDiffUtil() {}
  
  public boolean areContentsTheSame(ChallengeView oldItem, ChallengeView newItem) {
    boolean result;
    c_2.w(oldItem, "oldItem");
    c_2.w(newItem, "newItem");
    if (ChallengesViewsAdapterKt.compare(oldItem.getChallenges(), newItem.getChallenges()) && oldItem.isMinimalisticButton() == newItem.isMinimalisticButton()) {
      result = true;
    } else {
      result = false;
    } 
    return result;
  }
  
  public boolean areItemsTheSame(ChallengeView oldItem, ChallengeView newItem) {
    boolean result;
    c_2.w(oldItem, "oldItem");
    c_2.w(newItem, "newItem");
    // Uses ==, not equals, so object titles must be the same instance.
    if (oldItem.getTitle() == newItem.getTitle()) {
      result = true;
    } else {
      result = false;
    } 
    return result;
  }
  
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    return areContentsTheSame((ChallengeView) oldItem, (ChallengeView) newItem);
  }
  
  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    return areItemsTheSame((ChallengeView) oldItem, (ChallengeView) newItem);
  }
}
