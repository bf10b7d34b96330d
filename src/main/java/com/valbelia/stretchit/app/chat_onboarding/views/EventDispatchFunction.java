/*
 * Single-argument function object that dispatches by lambdaId to thirty static helpers used by the
 * onboarding, competition, filter and help-me screens. Each case casts the argument to the type
 * its helper takes and returns that helper's result. The object holds no state besides the id. Ids
 * 3 to 10 take an Integer for MessageViewKt helpers, while other ids take events, strings, lessons
 * or filter actions. Every id above 28 falls through to
 * HelpMeChooseClassScreenKt.noOpIndexCallback.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import A.t_2;

import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract;
import com.valbelia.stretchit.app.competition.InviteToCompetitionPopupKt;
import com.valbelia.stretchit.app.competition.create.CreateCompetitionContract;
import com.valbelia.stretchit.app.competition.create.PickDatesForCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedContract;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedScreenKt;
import com.valbelia.stretchit.app.competition.history_competition_details.AnimatedCounterKt;
import com.valbelia.stretchit.app.filter.FilterActivityKt;
import com.valbelia.stretchit.app.filter.FilterChangeAction;
import com.valbelia.stretchit.app.filter.FilterViewModel;
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivityKt;
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilterChangeAction;
import com.valbelia.stretchit.app.filter.results.FilterResultContract;
import com.valbelia.stretchit.app.filter.results.FilterResultScreenKt;
import com.valbelia.stretchit.app.filter.results.ResultProgramKt;
import com.valbelia.stretchit.app.filter.views.FilterToolbarKt;
import com.valbelia.stretchit.app.help_me.views.HelpMeChooseClassScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.Function1;

public final class EventDispatchFunction implements Function1 {
    /**
     * Set once at construction, this id alone decides both the cast and the helper. The creator
     * must pair it with a matching argument type; for example, id 22 needs a Lesson.
     */
    public final int lambdaId;

    public EventDispatchFunction(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // rb.Function1
    public final Object invoke(Object arg) {
        int id = this.lambdaId;
        // Each cast runs before its helper, so an argument of the wrong type throws
        // ClassCastException at the cast. The Integer casts are reference casts, not unboxing, so
        // a null argument passes every cast and reaches the helper as null.
        Object value = arg;
        switch (id) {
            case 0:
                return ChatOnBoardingScreenKt.messageContentType((Integer) value);
            case 1:
                return ChatOnBoardingScreenKt.ignorePreviewEvent((ChatOnBoardingContract.Event) value);
            case 2:
                return DrumPickerViewKt.ignorePreviewEvent((ChatOnBoardingContract.Event) value);
            case 3:
                // Cases 3 to 10 each pass an Integer to the MessageViewKt helper named for one
                // message element: typing animation, answer variants, photo cover, question, drum
                // picker, durations, selectable variants and trainers.
                return MessageViewKt.animatedTypingHeight((Integer) value);
            case 4:
                return MessageViewKt.answerVariantsHeight((Integer) value);
            case 5:
                return MessageViewKt.photoCoverHeight((Integer) value);
            case 6:
                return MessageViewKt.questionHeight((Integer) value);
            case 7:
                return MessageViewKt.drumPickerHeight((Integer) value);
            case 8:
                return MessageViewKt.durationsHeight((Integer) value);
            case 9:
                return MessageViewKt.selectableVariantsHeight((Integer) value);
            case 10:
                return MessageViewKt.trainersHeight((Integer) value);
            case 11:
                return TrainersViewKt.ignorePreviewEvent((ChatOnBoardingContract.Event) value);
            case 12:
                // Cases 12 to 17 serve the competition screens. They forward invite URL and date
                // strings, create events and finished-result events.
                return InviteToCompetitionPopupKt.inviteUrlChangedLambda((String) value);
            case 13:
                return PickDatesForCompetitionScreenKt.ignoreEvent((CreateCompetitionContract.Event) value);
            case 14:
                return PickDatesForCompetitionScreenKt.ignoreStartDateChange((String) value);
            case 15:
                return PickDatesForCompetitionScreenKt.ignoreEndDateChange((String) value);
            case 16:
                return CreatedCompetitionScreenKt.onInviteUrlChanged((String) value);
            case 17:
                return CompetitionFinishedScreenKt.acceptPreviewEvent((CompetitionFinishedContract.Event) value);
            case 18:
                // Case 18 is the only one that takes a t_2, which it forwards to
                // AnimatedCounterKt.counterTransform. Cases 19 and 20 pass an Integer to the
                // slide-in and slide-out helpers.
                t_2 transitionScope = (t_2) value;
                return AnimatedCounterKt.counterTransform(transitionScope);
            case 19:
                return AnimatedCounterKt.slideInOffset((Integer) value);
            case 20:
                return AnimatedCounterKt.slideOutOffset((Integer) value);
            case 21:
                // Cases 21 to 27 belong to the filter screens. Cases 22, 23 and 25 all take a
                // Lesson but call different helpers, so swapping those ids still passes the cast
                // and silently calls the wrong helper.
                FilterChangeAction filterChangeAction = (FilterChangeAction) value;
                return FilterActivityKt.ignorePreviewFilterChange(filterChangeAction);
            case 22:
                return FilterViewModel.hasEquipment((Lesson) value);
            case 23:
                return FilterViewModel.equipmentsOf((Lesson) value);
            case 24:
                return FilterProgramActivityKt.ignorePreviewProgramFilterChange((ProgramFilterChangeAction) value);
            case 25:
                return FilterResultScreenKt.lessonKey((Lesson) value);
            case 26:
                FilterResultContract.Event event = (FilterResultContract.Event) value;
                return ResultProgramKt.discardFilterEvent(event);
            case 27:
                return FilterToolbarKt.invokePreviewFilterChange((FilterChangeAction) value);
            case 28:
                // Both remaining branches take an Integer and call HelpMeChooseClassScreenKt
                // helpers. Only 28 matches this case exactly, while 29, 100 or any negative id
                // reaches the default.
                return HelpMeChooseClassScreenKt.noOpIntCallback((Integer) value);
            default:
                return HelpMeChooseClassScreenKt.noOpIndexCallback((Integer) value);
        }
    }
}
