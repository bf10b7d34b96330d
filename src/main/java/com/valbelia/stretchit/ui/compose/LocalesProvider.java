package com.valbelia.stretchit.ui.compose;

import Cb.j_2;
import c1.a_2;
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor;
import gb.l;

public final class LocalesProvider implements a_2 {
   public static final int $stable = 8;
   private final j_2 values;

   public LocalesProvider() {
      // Supported locales are read once, at construction; getValues returns this same stored
      // sequence on every call.
      Iterable supportedLocales = (Iterable)AppInterceptor.Companion_2.getSupportedLocales();
      this.values = l.O(supportedLocales);
   }

   @Override
   public j_2 getValues() {
      return this.values;
   }
}
