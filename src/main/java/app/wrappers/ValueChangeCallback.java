/*
 * Wraps a label and a callback so that a later one-argument call forwards the new value, the
 * callback and the label to one of two functions chosen by kind.
 */
package app.wrappers;

import com.valbelia.stretchit.app.activities.views.ToggleKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import rb.Function1;

/** One-argument lambda forwarding a new value with its label and callback; {@code kind} selects the target. */
public final class ValueChangeCallback implements Function1 {
  public final Function1 callback;
  public final int kind;
  public final String label;
  public ValueChangeCallback(int kind, String label, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
    this.label = label;
  }

  @Override
  public Object invoke(Object value) {
    // Kind 0 expects a String value; every other kind unboxes a Boolean, so a null value throws
    // NullPointerException.
    switch (kind) {
      case 0:
        String value2 = (String) value;
        return VideoConfigMenuViewKt.h(callback, label, value2);
      default:
        boolean value3 = (Boolean) value;
        return ToggleKt.c(callback, label, value3);
    }
  }
}
