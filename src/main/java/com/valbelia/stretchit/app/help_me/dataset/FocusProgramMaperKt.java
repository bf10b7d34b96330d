/*
 * Turns a string resource id for a chosen goal answer into a numeric focus program id. It runs a
 * chain of equality checks, and the first match returns. A null argument, or an id matching none
 * of the 21 start-challenge or 4 additional-goal resources, falls through to 1. Several answers
 * share one program; for example, what_is_your_start_challenge_1 and _9 both give 20, and _2 and
 * _8 both give 25.
 */
package com.valbelia.stretchit.app.help_me.dataset;

import com.valbelia.stretchit.R;

public final class FocusProgramMaperKt {
  // Maps the chosen goal text resource to a focus program id; 1 by default
  public static final int getFocusProgramId(Integer integer) {
    // Each branch repeats the null check, so null skips every branch and reaches the default.
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_1)
        return 20; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_2)
        return 25; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_3)
        return 24; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_4)
        return 19; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_5)
        return 26; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_6)
        return 35; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_7)
        return 21; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_8)
        return 25; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_9)
        return 20; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_10)
        return 8; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_11)
        return 4; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      // Returns 1, the same as the default, so a result of 1 cannot tell this answer, or _19, from
      // an unmatched id.
      if (i == R.string.what_is_your_start_challenge_12)
        return 1; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_13)
        return 5; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_14)
        return 7; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_15)
        return 8; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_16)
        return 4; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_17)
        return 3; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_18)
        return 12; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_19)
        return 1; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_20)
        return 12; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.what_is_your_start_challenge_21)
        return 26; 
    } 
    // Additional-goal resources are checked only after all start-challenge ids fail.
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.additional_goal_1)
        return 33; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.additional_goal_2)
        return 12; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.additional_goal_3)
        return 3; 
    } 
    if (integer != null) {
      int i = integer.intValue();
      if (i == R.string.additional_goal_4)
        return 43; 
    } 
    // Reached by null or by any id not listed above.
    return 1;
  }
}
