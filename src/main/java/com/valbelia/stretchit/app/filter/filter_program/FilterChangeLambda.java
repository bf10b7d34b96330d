/*
 * Packs one of thirty click handlers from the filter, joined-program, lesson and login screens
 * into one object whose no-argument invoke() runs the handler chosen by kind. The constructor
 * stores a callback and a kind. invoke() passes that same callback to the selected static method
 * and returns whatever that method returns. Both fields are final, so a given instance always
 * dispatches to the same target. The class serves several unrelated screens, and kind alone tells
 * their handlers apart.
 */
package com.valbelia.stretchit.app.filter.filter_program;

import com.valbelia.stretchit.app.filter.global.GlobalFilterScreenKt;
import com.valbelia.stretchit.app.filter.views.FilterDifficultyKt;
import com.valbelia.stretchit.app.filter.views.FilterDurationKt;
import com.valbelia.stretchit.app.filter.views.FilterToolbarKt;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;
import com.valbelia.stretchit.app.joined_challenge.views.HeaderProgramKt;
import com.valbelia.stretchit.app.joined_challenge.views.JoinedProgramScreenKt;
import com.valbelia.stretchit.app.joined_challenge.views.ProgressPhotosKt;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.lobby.login.LoginScreenKt;

import rb.a;
import rb.c_2;

public final class FilterChangeLambda implements a {
    // Selects which target the switch in invoke() calls.
    public final int kind;
    /**
     * Passed unchanged to every target. This class neither reads it nor checks it for null, so a
     * null here reaches the chosen handler as it is.
     */
    public final c_2 callback;

    /**
     * Takes the callback before the kind, the reverse of the field order. No range check is made,
     * so any int is accepted and only decides the target later, in invoke().
     */
    public FilterChangeLambda(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Values 0 through 28 each map to their own handler. Any other value falls to the default,
        // so kind 29, 100 or -1 all run onForgotPasswordClick. A new target therefore needs its
        // own case placed before default; an unlisted number would silently reach the
        // forgot-password handler.
        switch (this.kind) {
            // Cases 0 to 3 reach the program-filter handlers in this package, and case 4 calls the
            // global filter screen's sendApplyEvent.
            case 0:
                result = ProgramFilterDifficultyKt.changeToDifficultyFour(this.callback);
                break;
            case 1:
                result = ProgramFilterDurationKt.changeToShortDuration(this.callback);
                break;
            case 2:
                result = ProgramFilterDurationKt.changeToMediumDuration(this.callback);
                break;
            case 3:
                result = ProgramFilterDurationKt.changeToLongDuration(this.callback);
                break;
            case 4:
                result = GlobalFilterScreenKt.sendApplyEvent(this.callback);
                break;
            // Cases 5 to 14 call the shared filter views' difficulty, duration and toolbar
            // handlers. Cases 8 and 9 are separate targets, for classes and for programs, although
            // both are named for difficulty four.
            case 5:
                result = FilterDifficultyKt.changeDifficultyToOne(this.callback);
                break;
            case 6:
                result = FilterDifficultyKt.changeDifficultyToTwo(this.callback);
                break;
            case 7:
                result = FilterDifficultyKt.changeDifficultyToThree(this.callback);
                break;
            case 8:
                result = FilterDifficultyKt.changeDifficultyToFourClasses(this.callback);
                break;
            case 9:
                result = FilterDifficultyKt.changeDifficultyToFourPrograms(this.callback);
                break;
            case 10:
                result = FilterDurationKt.onShortDurationSelected(this.callback);
                break;
            case 11:
                result = FilterDurationKt.onMediumDurationSelected(this.callback);
                break;
            case 12:
                result = FilterDurationKt.onLongDurationSelected(this.callback);
                break;
            case 13:
                result = FilterToolbarKt.onClearFilterClick(this.callback);
                break;
            case 14:
                result = FilterToolbarKt.onCancelFilterClick(this.callback);
                break;
            // Cases 15 to 19 belong to the joined-program views, 20 to 23 to the lesson screen and
            // 24 onward to the login screen. Cases 16 and 23 both call an onBackClicked, but on
            // different classes.
            case 15:
                result = CircularsKt.onShowMoreClicked(this.callback);
                break;
            case 16:
                result = HeaderProgramKt.onBackClicked(this.callback);
                break;
            case 17:
                result = HeaderProgramKt.onSettingsClicked(this.callback);
                break;
            case 18:
                result = JoinedProgramScreenKt.onAddPhotoClick(this.callback);
                break;
            case 19:
                result = ProgressPhotosKt.onShowAllPhotosClicked(this.callback);
                break;
            case 20:
                result = LessonScreenKt.onChangeLikeClicked(this.callback);
                break;
            case 21:
                result = LessonScreenKt.onPlayButtonClicked(this.callback);
                break;
            case 22:
                result = LessonScreenKt.onCacheButtonClicked(this.callback);
                break;
            case 23:
                result = LessonScreenKt.onBackClicked(this.callback);
                break;
            case 24:
                result = LoginScreenKt.onToolbarBackClick(this.callback);
                break;
            case 25:
                result = LoginScreenKt.onBackClick(this.callback);
                break;
            case 26:
                result = LoginScreenKt.onFacebookSignIn(this.callback);
                break;
            case 27:
                result = LoginScreenKt.onGoogleSignIn(this.callback);
                break;
            case 28:
                result = LoginScreenKt.onLogInClick(this.callback);
                break;
            default:
                result = LoginScreenKt.onForgotPasswordClick(this.callback);
                break;
        }
        // The handler's return value is passed back as is; no case substitutes its own result.
        return result;
    }
}
