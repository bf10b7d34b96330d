/*
 * Binds four objects and an int, then on invoke with a Composer and a boxed int forwards them to
 * one of eight functions chosen by kind. The fields are untyped slots whose meaning changes per
 * kind: event is a String, a MakesEvent, a Trainer, an Integer or a D_2 depending on the case, and
 * state and session swap roles between kinds. The general constructor takes kind last and accepts
 * any objects, so a mismatched kind surfaces only as a ClassCastException at invoke.
 */
package app.wrappers;

import Cb.D_2;

import F3.H_2;

import U.Y0_2;

import W.Composer;

import androidx.fragment.app.m0_2;

import com.valbelia.stretchit.app.after_class.AfterClassScreens;
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.filter.FilterConfig;
import com.valbelia.stretchit.app.filter.views.FilterEquipmentKt;
import com.valbelia.stretchit.app.filter.views.FilterTrainersKt;
import com.valbelia.stretchit.app.packages.PackagesScreenKt;
import com.valbelia.stretchit.app.pickers.HeightPickerKt;
import com.valbelia.stretchit.app.pickers.WeightPickerKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;
import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.dataset.MakesEvent;
import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Trainer;
import com.valbelia.stretchit.core_lib.dataset.Weight;

import j0.q_2;

import java.util.List;

import rb.Function0;
import rb.Function1;
import rb.Function2;

/** Composable lambda with four objects and one int; {@code kind} selects the screen function to call. */
public final class ScreenParamsBinder implements Function2 {
  public final Object items;
  public final Object event;
  public final Object state;
  public final Object session;
  public final int position;
  public final int kind;
  /**
   * Typed constructor that fixes kind 1; it takes session before state, the reverse of the general
   * constructor's order.
   */
  public ScreenParamsBinder(m0_2 items, MakesEvent event, H_2 session, Function0 state, int position) {
    this.kind = 1;
    this.items = items;
    this.event = event;
    this.session = session;
    this.state = state;
    this.position = position;
  }

  public ScreenParamsBinder(Object items, Object event, Object state, Object session, int position, int kind) {
    this.kind = kind;
    this.items = items;
    this.event = event;
    this.state = state;
    this.session = session;
    this.position = position;
  }

  @Override
  public Object invoke(Object first, Object second) {
    Composer composer = (Composer) first;
    int changed = (Integer) second;
    // The first argument must be a Composer and the second a non-null Integer, or the casts and
    // unboxing above throw.
    switch (kind) {
      case 0: {
        Function1 session = (Function1) this.session;
        int position = this.position;
        return VideoConfigMenuViewKt.c((List) items, (String) event, (Function0) state, session, position, composer, changed);
      }
      case 1:
        return AfterClassFeedbackActivityKt.i((m0_2) items, (MakesEvent) event, (H_2) this.session, (Function0) state, position, composer, changed);
      // Kind 2 passes state as the H_2 and session as the AfterClassScreens value, the opposite
      // slot use from kind 1.
      case 2:
        return ClassResultScreenKt.a((Lesson) items, (MakesEvent) event, (H_2) this.state, (AfterClassScreens) session, position, composer, changed);
      case 3:
        return FilterEquipmentKt.a((FilterConfig) items, (String) event, (q_2) this.state, (Function1) session, position, composer, changed);
      case 4:
        Function1 session1 = (Function1) this.session;
        int position1 = position;
        return FilterTrainersKt.f((FilterConfig) items, (Trainer) event, (q_2) this.state, session1, position1, composer, changed);
      case 5:
        return PackagesScreenKt.c((List) items, (Integer) event, (Function0) this.state, (Function1) this.session, position, composer, changed);
      case 6:
        return HeightPickerKt.g((Tall) items, (D_2) event, (Y0_2) this.state, (Function1) this.session, position, composer, changed);
      // Kind 7 and any value outside 0 to 6 reach WeightPickerKt.f, which reads the fields the
      // same way as kind 6 except that items is a Weight.
      default:
        return WeightPickerKt.f((Weight) items, (D_2) event, (Y0_2) this.state, (Function1) this.session, position, composer, changed);
    }
  }

}
