/*
 * Binds a label and a one-argument callback so that a later no-argument call hands both to one of
 * three functions chosen by kind.
 */
package app.wrappers;

import com.valbelia.stretchit.app.filter.views.FilterEquipmentKt;
import com.valbelia.stretchit.app.search.hints.SearchVariantKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import rb.Function0;
import rb.Function1;

/** No-argument lambda passing a label and a callback on; {@code kind} selects the target. */
public final class DeferredCall implements Function0 {
  public final Function1 callback;
  public final int kind;
  public final String label;
  public DeferredCall(int kind, String label, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
    this.label = label;
  }

  @Override
  public Object invoke() {
    // Kinds 0 and 1 pick fixed targets; any other value, negatives included, falls to
    // SearchVariantKt.a.
    switch (kind) {
      case 0:
        return VideoConfigMenuViewKt.z(label, callback);
      case 1:
        return FilterEquipmentKt.b(label, callback);
      default:
        return SearchVariantKt.a(label, callback);
    }
  }
}
