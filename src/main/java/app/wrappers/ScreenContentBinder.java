/*
 * Binds two objects and three ints for later use as a two-argument function taking a Composer and
 * a boxed int. Each of the three constructors hard-wires kind to 0, 1 or 2, so the overload chosen
 * at construction fixes which target invoke calls and the field types it casts to.
 */
package app.wrappers;

import W.Composer;

import com.valbelia.stretchit.app.lobby.quize.ui.ContentScreenKt;
import com.valbelia.stretchit.app.search.views.CircleIndicatorKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import j0.q_2;

import rb.Function0;
import rb.Function2;

/** Composable lambda with two objects and three ints; {@code kind} is fixed by the constructor used. */
public final class ScreenContentBinder implements Function2 {
  public final int slot;
  public final int count;
  public final Object content;
  public final int kind;
  public final Object state;
  public final int position;
  public ScreenContentBinder(int slot, int count, String content, Function0 state, int position) {
    this.kind = 0;
    this.slot = slot;
    this.count = count;
    this.content = content;
    this.state = state;
    this.position = position;
  }

  /**
   * For kind 1, content holds a Function2 rather than a String, so the type of content depends on
   * which constructor ran.
   */
  public ScreenContentBinder(int slot, int count, Function0 state, Function2 content, int position) {
    this.kind = 1;
    this.slot = slot;
    this.count = count;
    this.state = state;
    this.content = content;
    this.position = position;
  }

  public ScreenContentBinder(String content, q_2 state, int slot, int count, int position) {
    this.kind = 2;
    this.content = content;
    this.state = state;
    this.slot = slot;
    this.count = count;
    this.position = position;
  }

  @Override
  public Object invoke(Object first, Object second) {
    Composer composer = (Composer) first;
    int changed = (Integer) second;
    // Kind 2 is reached through default; because kind is final and only set to 0, 1 or 2, no other
    // value arrives.
    switch (kind) {
      case 0: {
        Function0 state = (Function0) this.state;
        int position = this.position;
        return VideoConfigMenuViewKt.l(slot, count, (String) content, state, position, composer, changed);
      }
      case 1:
        return ContentScreenKt.d(slot, count, (Function0) state, (Function2) content, position, composer, changed);
      default:
        return CircleIndicatorKt.b((String) content, (q_2) this.state, slot, count, position, composer, changed);
    }
  }

}
