/*
 * Passes stored flags, an m_2 value and a changed Integer to one of thirty static preview or
 * rendering composables, choosing by a variant fixed at construction. Each branch receives the
 * stored changedFlags first, then the first argument cast to m_2, then the second argument unboxed
 * to an int. It returns the callee's result unchanged. Variants 0 to 28 map one-to-one to callees,
 * and any other variant, including a negative one, goes to the default branch.
 */
package com.valbelia.stretchit.app.home.views;

import W.m_2;

import com.valbelia.stretchit.app.host.views.HostToolbarKt;
import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;
import com.valbelia.stretchit.app.joined_challenge.views.HeaderProgramKt;
import com.valbelia.stretchit.app.joined_challenge.views.JoinedProgramScreenKt;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.lessons.views.LessonsListToolbarKt;
import com.valbelia.stretchit.app.lessons.views.LessonsScreenKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.lobby.quize.ui.ContentScreenKt;
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButtonKt;
import com.valbelia.stretchit.app.lobby.quize.ui.VariantViewKt;
import com.valbelia.stretchit.app.lobby.quize.ui.VariantsScreenKt;
import com.valbelia.stretchit.app.maintenance.MaintenanceActivityKt;
import com.valbelia.stretchit.app.manage_challenge.views.EditProgramScreenKt;

public final class HomeComposeScreenDispatcher implements rb.e_2 {
    public final int variant;
    /**
     * Captured at construction and passed unchanged on every invoke, separately from the per-call
     * changed value; the two ints are never combined here.
     */
    public final int changedFlags;

    public HomeComposeScreenDispatcher(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    /**
     * Both casts run before the switch, so a wrong first-argument type or a null second argument
     * fails before any callee is chosen.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        m_2 composer = (m_2) composerValue;
        int intValue = ((Integer) changedValue).intValue();
        switch (variant) {
            // Variants 0 to 3 go to ScheduledEventsAdapterKt, 4 to 8 to HostToolbarKt and 10 to 13
            // to CircularsKt. Within each group the arguments are identical, so only the variant
            // tells the calls apart.
            case 0:
                return ScheduledEventsAdapterKt.renderCompletedScheduledEvent(this.changedFlags, composer, intValue);
            case 1:
                return ScheduledEventsAdapterKt.renderNormalScheduledEvent(this.changedFlags, composer, intValue);
            case 2:
                return ScheduledEventsAdapterKt.renderActiveScheduledEvent(this.changedFlags, composer, intValue);
            case 3:
                return ScheduledEventsAdapterKt.renderActiveRestScheduledEvent(this.changedFlags, composer, intValue);
            case 4:
                return HostToolbarKt.recomposeToolbarPreview(this.changedFlags, composer, intValue);
            case 5:
                return HostToolbarKt.recomposeToolbarPreviewSecond(this.changedFlags, composer, intValue);
            case 6:
                return HostToolbarKt.recomposeToolbarPreviewThird(this.changedFlags, composer, intValue);
            case 7:
                return HostToolbarKt.recomposeToolbarPreviewFourth(this.changedFlags, composer, intValue);
            case 8:
                return HostToolbarKt.recomposeToolbarPreviewFifth(this.changedFlags, composer, intValue);
            case 9:
                return TabsHintKt.previewTabsHint(this.changedFlags, composer, intValue);
            case 10:
                return CircularsKt.previewRestCompletedEvent(this.changedFlags, composer, intValue);
            case 11:
                return CircularsKt.previewRestActiveEvent(this.changedFlags, composer, intValue);
            case 12:
                return CircularsKt.previewEventActiveEvent(this.changedFlags, composer, intValue);
            case 13:
                return CircularsKt.previewEventCompletedEvent(this.changedFlags, composer, intValue);
            case 14:
                return HeaderProgramKt.recomposePreviewProgramHeader(this.changedFlags, composer, intValue);
            case 15:
                return JoinedProgramScreenKt.invokePreviewJoinedProgramScreen(this.changedFlags, composer, intValue);
            // Variants 16 to 19 call into the lesson and lessons packages, 20 and 21 into
            // LongPaywallScreenKt, and 22 to 27 into the quiz UI classes.
            case 16:
                return LessonScreenKt.renderPreviewLessonScreen(this.changedFlags, composer, intValue);
            case 17:
                return LessonsListToolbarKt.previewLessonsListToolbarZeroComposable(this.changedFlags, composer, intValue);
            case 18:
                return LessonsListToolbarKt.previewLessonsListToolbarComposable(this.changedFlags, composer, intValue);
            case 19:
                return LessonsScreenKt.invokePlaceholderLessonItem(this.changedFlags, composer, intValue);
            case 20:
                return LongPaywallScreenKt.invokeStarIcon(this.changedFlags, composer, intValue);
            case 21:
                return LongPaywallScreenKt.invokeGuarantee(this.changedFlags, composer, intValue);
            case 22:
                return ContentScreenKt.invokePreviewContentScreen(this.changedFlags, composer, intValue);
            case 23:
                return ContentScreenKt.invokePreviewContentActionScreen(this.changedFlags, composer, intValue);
            case 24:
                return MainActionButtonKt.invokePreviewMainActionButtonActive(this.changedFlags, composer, intValue);
            case 25:
                return MainActionButtonKt.invokePreviewMainActionButtonDisabled(this.changedFlags, composer, intValue);
            case 26:
                return VariantViewKt.invokePreviewVariantView(this.changedFlags, composer, intValue);
            case 27:
                return VariantsScreenKt.previewVariantsScreen(this.changedFlags, composer, intValue);
            case 28:
                return MaintenanceActivityKt.previewMaintenanceScreen(this.changedFlags, composer, intValue);
            // Variant 29 and any out-of-range value reach recomposePreviewEditProgramDialog, so a
            // wrong variant renders this dialog instead of throwing.
            default:
                return EditProgramScreenKt.recomposePreviewEditProgramDialog(this.changedFlags, composer, intValue);
        }
    }
}
