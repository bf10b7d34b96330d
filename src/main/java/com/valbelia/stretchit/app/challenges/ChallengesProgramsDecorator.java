/*
 * Sets the spacing around RecyclerView rows for challenge programs, using two suppliers given to
 * the constructor. On every offset pass, the last row gets a bottom offset of getToPx(66) when
 * isNeedChin returns true. The first row gets a top offset of getToPx(10) when isHaveCommunity
 * returns false. Because the suppliers are invoked on each pass, a changed answer shows on the
 * next layout.
 */
package com.valbelia.stretchit.app.challenges;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.u1_2;
import androidx.recyclerview.widget.y0_2;

import com.valbelia.stretchit.core_lib.extensions.ViewExtKt;

import lg.c_2;

public final class ChallengesProgramsDecorator extends f1_2 {
  public static final int $stable = 0;
  
  /**
   * Invoked on each offset pass and cast to Boolean, so it must return a Boolean.
   */
  private final yl.a_2 isHaveCommunity;
  
  private final yl.a_2 isNeedChin;
  
  public ChallengesProgramsDecorator(yl.a_2 isNeedChin, yl.a_2 isHaveCommunity) {
    c_2.w(isNeedChin, "isNeedChin");
    c_2.w(isHaveCommunity, "isHaveCommunity");
    this.isNeedChin = isNeedChin;
    this.isHaveCommunity = isHaveCommunity;
  }
  
  public final yl.a_2 isHaveCommunity() {
    return this.isHaveCommunity;
  }
  
  public final yl.a_2 isNeedChin() {
    return this.isNeedChin;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, u1_2 state) {
    c_2.w(outRect, "outRect");
    c_2.w(view, "view");
    c_2.w(parent, "parent");
    c_2.w(state, "state");
    int position = RecyclerView.J(view);
    y0_2 adapter = parent.getAdapter();
    int itemCount;
    // A missing adapter is treated as an empty list.
    if (adapter != null) {
      itemCount = adapter.getItemCount();
    } else {
      itemCount = 0;
    } 
    // Extra space below the last item when the chin is shown
    if (position == itemCount - 1 && ((Boolean)this.isNeedChin.invoke()).booleanValue()) {
      outRect.bottom = ViewExtKt.getToPx(66);
    } else {
      // Set explicitly to 0 so no earlier value stays in the rect.
      outRect.bottom = 0;
    } 
    if (position == 0 && !((Boolean)this.isHaveCommunity.invoke()).booleanValue()) {
      outRect.top = ViewExtKt.getToPx(10);
    } else {
      outRect.top = 0;
    } 
  }
}
