/*
 * Routes one boxed argument to one of thirty static handlers, chosen by a variant number fixed at
 * construction, so one class can stand in for many one-argument callbacks. The constructor stores
 * the variant. Each invoke call switches on it, casts the argument to the type the chosen handler
 * takes, and returns that handler's result unchanged. Variants 0 through 28 each map to one
 * handler, and any other value, including a negative one, falls to the default branch.
 */
package com.valbelia.stretchit.app.help_me.views;

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.app.home.views.HomeJoinedProgramsKt;
import com.valbelia.stretchit.app.home.views.ScheduledEventsAdapterKt;
import com.valbelia.stretchit.app.host.views.HostToolbarAction;
import com.valbelia.stretchit.app.host.views.HostToolbarKt;
import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;
import com.valbelia.stretchit.app.joined_challenge.views.EventsKt;
import com.valbelia.stretchit.app.joined_challenge.views.HeaderProgramKt;
import com.valbelia.stretchit.app.joined_challenge.views.JoinedProgramScreenKt;
import com.valbelia.stretchit.app.lessons.views.LessonsScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Lesson;

public final class HelpMeDispatcher implements rb.c_2 {
    /**
     * Selects the branch in invoke and cannot change after construction, so a given instance calls
     * the same handler every time.
     */
    public final int variant;

    public HelpMeDispatcher(int variant) {
        this.variant = variant;
    }

    /**
     * A mismatched argument type throws ClassCastException. A null value throws
     * NullPointerException in the Integer and Boolean branches (0, 1, 18 and 19) because they
     * unbox it, while the reference-typed branches pass null on to the handler.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // Variants 0, 1 and 18 unbox value to an int before the call; for example, variant
                // 18 with value 3 calls previewHintIndex(3).
                return PickScreenTamplateKt.ignoreOldFragmentIndexChange(((Integer) value).intValue());
            case 1:
                return PickScreenTamplateKt.ignoreOldFragmentIndexSelect(((Integer) value).intValue());
            case 2:
                // Variants 2 through 12 and 20 through 24 all expect a HomeEventWrapper, so among
                // these same-typed handlers only the variant decides which one runs.
                return HomeJoinedProgramsKt.ignoreJoinedProgramEvent((HomeEventWrapper) value);
            case 3:
                return ScheduledEventsAdapterKt.ignoreCompletedRestEvent((HomeEventWrapper) value);
            case 4:
                return ScheduledEventsAdapterKt.ignoreCompletedRestEventSecond((HomeEventWrapper) value);
            case 5:
                return ScheduledEventsAdapterKt.ignoreCompletedEvent((HomeEventWrapper) value);
            case 6:
                return ScheduledEventsAdapterKt.ignoreCompletedEventSecond((HomeEventWrapper) value);
            case 7:
                return ScheduledEventsAdapterKt.ignoreActiveEvent((HomeEventWrapper) value);
            case 8:
                return ScheduledEventsAdapterKt.ignoreNormalEvent((HomeEventWrapper) value);
            case 9:
                return ScheduledEventsAdapterKt.ignoreNormalEventSecond((HomeEventWrapper) value);
            case 10:
                return ScheduledEventsAdapterKt.ignoreActiveEventSecond((HomeEventWrapper) value);
            case 11:
                return ScheduledEventsAdapterKt.ignoreActiveRestEvent((HomeEventWrapper) value);
            case 12:
                return ScheduledEventsAdapterKt.ignoreActiveRestEventSecond((HomeEventWrapper) value);
            case 13:
                // Variants 13 to 17 each take a HostToolbarAction.
                return HostToolbarKt.ignorePreviewToolbarAction((HostToolbarAction) value);
            case 14:
                return HostToolbarKt.ignorePreviewToolbarActionSecond((HostToolbarAction) value);
            case 15:
                return HostToolbarKt.ignorePreviewToolbarActionThird((HostToolbarAction) value);
            case 16:
                return HostToolbarKt.ignorePreviewToolbarActionFourth((HostToolbarAction) value);
            case 17:
                return HostToolbarKt.ignorePreviewToolbarActionFifth((HostToolbarAction) value);
            case 18:
                return TabsHintKt.previewHintIndex(((Integer) value).intValue());
            case 19:
                // Variant 19 unboxes a Boolean rather than an Integer.
                return TabsHintKt.previewHintFlag(((Boolean) value).booleanValue());
            case 20:
                return CircularsKt.ignoreCompletedRestSelection((HomeEventWrapper) value);
            case 21:
                return CircularsKt.ignoreRestActiveSelection((HomeEventWrapper) value);
            case 22:
                return CircularsKt.ignoreActiveEventSelection((HomeEventWrapper) value);
            case 23:
                return CircularsKt.ignoreCompletedEventSelection((HomeEventWrapper) value);
            case 24:
                return EventsKt.onEventIgnored((HomeEventWrapper) value);
            case 25:
                // Variants 25 and 26 take a JoinedProgramContract.Event.
                return HeaderProgramKt.onPreviewEventIgnored((JoinedProgramContract.Event) value);
            case 26:
                return JoinedProgramScreenKt.ignoreEvent((JoinedProgramContract.Event) value);
            case 27:
                // Variants 27, 28 and the default branch all take a Lesson.
                return LessonsScreenKt.placeholderLikeCallback((Lesson) value);
            case 28:
                return LessonsScreenKt.placeholderSelectCallback((Lesson) value);
            // Catches variant 29 and every unlisted value, so an out-of-range variant still casts
            // value to Lesson and calls placeholderScheduleCallback.
            default:
                return LessonsScreenKt.placeholderScheduleCallback((Lesson) value);
        }
    }
}
