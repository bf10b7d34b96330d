/*
 * Supplies the font scale factors 1.0, 1.5 and 2.0 as a Compose preview parameter, so a preview
 * annotated with it renders once per scale.
 */
package com.valbelia.stretchit.ui.compose;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FontSizesProvider implements PreviewParameterProvider<Float> {
   public static final int $stable = 8;
   private final Sequence<Float> values;

   public FontSizesProvider() {
      Float normalScale = 1.0F;
      Float largeScale = 1.5F;
      Float largestScale = 2.0F;
      // Built once per provider instance, and previews receive the values in this order.
      this.values = SequencesKt.sequenceOf(new Float[]{normalScale, largeScale, largestScale});
   }

   @Override
   public Sequence<Float> getValues() {
      return this.values;
   }
}
