/*
 * Carries a list of Integer values named friends. The constructor rejects a null list through
 * Intrinsics, but the elements themselves go unchecked.
 */
package com.valbelia.stretchit.core_lib.dataset;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FriendsWrapperRequest {
  private final List<Integer> friends;
  
  public FriendsWrapperRequest(List<Integer> friends) {
    Intrinsics.checkNotNullParameter(friends, "friends");
    this.friends = friends;
  }
  
  public final List<Integer> getFriends() {
    return this.friends;
  }
}
