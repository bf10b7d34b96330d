/*
 * Wraps five section renderers behind the two-argument e_2 interface. A state, an event callback
 * and a changed value are captured now and handed on at invoke time, together with the two
 * call-time arguments. The kind field picks the target: 0 the circulars, 1 the events, 2 the
 * program header, 3 the whole screen, and anything else the progress photos.
 */
package com.valbelia.stretchit.app.joined_challenge.views;

import W.m_2;

import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract;

import rb.e_2;

public final class JoinedProgramSectionLambda implements e_2 {
    /**
     * Fixed at construction. Every value outside 0 to 3 falls through to the progress-photos
     * renderer, so kind 7 behaves exactly like kind 4.
     */
    public final int kind;
    public final rb.c_2 onEvent;
    public final JoinedProgramContract.State state;
    public final int changed;

    public JoinedProgramSectionLambda(JoinedProgramContract.State state, rb.c_2 onEvent, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing runs before the switch, so a null or non-Integer second argument fails for
        // every kind before any renderer is reached.
        int intValue = ((Integer) obj2).intValue();
        m_2 composer = (m_2) obj;
        switch (this.kind) {
            case 0:
                return CircularsKt.circularsContent(this.state, this.onEvent, this.changed, composer, intValue);
            case 1:
                return EventsKt.recomposeEvents(this.state, this.onEvent, this.changed, composer, intValue);
            case 2:
                return HeaderProgramKt.recomposeProgramHeader(this.state, this.onEvent, this.changed, composer, intValue);
            case 3:
                return JoinedProgramScreenKt.invokeJoinedProgramScreen(this.state, this.onEvent, this.changed, composer, intValue);
            default:
                return ProgressPhotosKt.renderProgressPhotos(this.state, this.onEvent, this.changed, composer, intValue);
        }
    }
}
