package com.valbelia.stretchit.core_lib.dataset;

import java.util.List;

import lg.c_2;

/**
 * Friend ids for a request. The list must be non-null and is stored uncopied.
 */
public final class FriendsWrapperRequest {
  private final List<Integer> friends;
  
  public FriendsWrapperRequest(List<Integer> friends) {
    c_2.w(friends, "friends");
    this.friends = friends;
  }
  
  public final List<Integer> getFriends() {
    return this.friends;
  }
}
