/*
 * Supplies the locale strings that AppInterceptor reports as supported as a Compose preview
 * parameter, so a preview renders once for each supported locale.
 */
package com.valbelia.stretchit.ui.compose;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class LocalesProvider implements PreviewParameterProvider<String> {
   public static final int $stable = 8;
   private final Sequence<String> values;

   public LocalesProvider() {
      // The supported locales are fetched once, here in the constructor, rather than on each call
      // to getValues.
      Iterable<String> supportedLocales = AppInterceptor.Companion.getSupportedLocales();
      // asSequence wraps the iterable lazily, so the previews follow the iterable's own order and
      // contents.
      this.values = CollectionsKt.asSequence(supportedLocales);
   }

   @Override
   public Sequence<String> getValues() {
      return this.values;
   }
}
