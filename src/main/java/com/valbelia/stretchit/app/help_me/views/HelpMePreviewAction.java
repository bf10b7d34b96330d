/*
 * Gathers thirty no-argument callbacks from help, home, host, lessons and lobby screens behind one
 * rb.a class, chosen by a selector fixed at construction. Each instance calls exactly one target
 * and returns that target's result.
 */
package com.valbelia.stretchit.app.help_me.views;

import com.valbelia.stretchit.app.home.views.NewProgramHintKt;
import com.valbelia.stretchit.app.home.views.RestDayHelpDialogKt;
import com.valbelia.stretchit.app.home.views.SearchNewPlaceHintKt;
import com.valbelia.stretchit.app.host.views.CompetitionNewTabHintKt;
import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.lessons.views.LessonsListToolbarKt;
import com.valbelia.stretchit.app.lobby.how_trial_work.HowTrialWorkScreenKt;
import com.valbelia.stretchit.app.lobby.quize.ui.ContentScreenKt;

public final class HelpMePreviewAction implements rb.a {
    /**
     * Selector range in use: 0 to 29. There is no bounds check, so 29 and any out-of-range value,
     * such as 30 or -1, all land in ContentScreenKt.contentCallback1.
     */
    public final int value;

    public HelpMePreviewAction(int index) {
        this.value = index;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return HelpMeFragmentsKt.emptyCallback0();
            case 1:
                return HelpMeFragmentsKt.emptyCallback1();
            case 2:
                // Selectors 2 and 3 are the two actions that HelpMePreviewsKt.FocusOnStepPreview
                // creates. Both of their targets return s_2.a.
                return HelpMePreviewsKt.focusOnStepFirstCallback();
            case 3:
                return HelpMePreviewsKt.focusOnStepSecondCallback();
            case 4:
                // Selectors 4 and 5 are the two actions that HelpMePreviewsKt.GoalsStepPreview
                // creates. Both of their targets also return s_2.a.
                return HelpMePreviewsKt.goalsStepFirstCallback();
            case 5:
                return HelpMePreviewsKt.goalsStepSecondCallback();
            case 6:
                return HelpMeToolbarKt.toolbarCallback0();
            case 7:
                return HelpMeToolbarKt.toolbarCallback1();
            case 8:
                return PickScreenTamplateKt.templateCallback0();
            case 9:
                return PickScreenTamplateKt.templateCallback1();
            case 10:
                return PickScreenTamplateKt.templateCallback2();
            case 11:
                return PickScreenTamplateKt.templateCallback3();
            case 12:
                return PickScreenTamplateKt.templateCallback4();
            case 13:
                return NewProgramHintKt.hintCallback();
            case 14:
                return RestDayHelpDialogKt.dialogCallback0();
            case 15:
                return RestDayHelpDialogKt.dialogCallback1();
            case 16:
                return SearchNewPlaceHintKt.hintCallback();
            case 17:
                return CompetitionNewTabHintKt.hintCallback();
            case 18:
                return TabsHintKt.hintCallback0();
            case 19:
                return TabsHintKt.hintCallback1();
            case 20:
                return TabsHintKt.hintCallback2();
            case 21:
                // Selectors 21 to 26 map in order to LessonsListToolbarKt.toolbarCallback0 to
                // toolbarCallback5, so the suffix is the selector minus 21.
                return LessonsListToolbarKt.toolbarCallback0();
            case 22:
                return LessonsListToolbarKt.toolbarCallback1();
            case 23:
                return LessonsListToolbarKt.toolbarCallback2();
            case 24:
                return LessonsListToolbarKt.toolbarCallback3();
            case 25:
                return LessonsListToolbarKt.toolbarCallback4();
            case 26:
                return LessonsListToolbarKt.toolbarCallback5();
            case 27:
                return HowTrialWorkScreenKt.screenCallback();
            case 28:
                return ContentScreenKt.contentCallback0();
            default:
                return ContentScreenKt.contentCallback1();
        }
    }
}
