package com.valbelia.stretchit.ui.compose;

import Cb.j_2;
import c1.a_2;
import gb.k_2;

public final class FontSizesProvider implements a_2 {
   public static final int $stable = 8;
   private final j_2 values;

   public FontSizesProvider() {
      // Three font scales: 1.0 is normal size, 1.5 is half again larger, 2.0 doubles it.
      Float normalScale = 1.0F;
      Float largeScale = 1.5F;
      Float largestScale = 2.0F;
      this.values = k_2.a0(new Float[]{normalScale, largeScale, largestScale});
   }

   @Override
   public j_2 getValues() {
      return this.values;
   }
}
