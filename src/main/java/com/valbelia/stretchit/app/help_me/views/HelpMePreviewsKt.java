/*
 * Draws two preview screens, FocusOnStepPreview and GoalsStepPreview, by loading quiz data from
 * HelpMeFragmentsKt and passing its fields to HelpMeChooseClassScreenKt.HelpMeChooseClassScreen.
 * For the two screen actions, each preview reuses the objects returned by H() and
 * nextRememberedValue. It creates a new HelpMePreviewAction only when the returned object is
 * identical to l_2.a. After drawing, each preview stores an object in the d field of the scope
 * that s() returns, provided that scope is not null. The public static methods at the end expose
 * the private methods, including the recompose* entry points that call the previews again.
 */
package com.valbelia.stretchit.app.help_me.views;

import W.Q_2;
import W.l_2;
import W.m0_2;
import W.m_2;
import W.q_2;

import cb.s_2;

import com.valbelia.stretchit.app.ComposeUtils;
import com.valbelia.stretchit.app.competition.create.CompetitionScreenDispatcher;
import com.valbelia.stretchit.app.competition.create.select_friends.SelectFriendsScreenDispatcher;
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes;
import com.valbelia.stretchit.app.help_me.views.help_files.HelpMeQuizeData;
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant;

import java.util.List;

public final class HelpMePreviewsKt {
    /**
     * changed carries caller flags in its low bits. The method folds in whether f reports a change
     * for goalsRes, then either calls L() or builds the screen from data chosen by goalsRes.
     */
    private static final void FocusOnStepPreview(GoalsRes goalsRes, m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.T(-1056484546);
        int dirty = changed;
        // Bits 6 are tested only when the caller left them clear. In that case dirty becomes 4 if
        // f(goalsRes) returns true and 2 otherwise, and the caller's bits are then ORed back in.
        // For example, changed 0 with f true gives dirty 4, while changed 2 skips this block and
        // keeps dirty at 2.
        if ((changed & 6) == 0) {
            if (composerImpl.f(goalsRes)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        }
        // The screen is skipped only when the low two bits are exactly 2 and y() also returns
        // true. Worked example: dirty 4 gives 4&3=0, so the screen is always built; dirty 2 gives
        // 2&3=2, so y() decides.
        if ((dirty & 3) == 2 && composerImpl.y()) {
            composerImpl.L();
        } else {
            // The null second argument means no extra input is supplied to getFocusOnScreenData.
            // The result depends only on goalsRes.
            HelpMeQuizeData focusOnScreenData = HelpMeFragmentsKt.getFocusOnScreenData(goalsRes, null);
            int title = focusOnScreenData.getTitle();
            Integer hint = focusOnScreenData.getHint();
            List<LabelVariant> items = focusOnScreenData.getItems();
            boolean isShowBackButton = focusOnScreenData.isShowBackButton();
            boolean isShowSkipButton = focusOnScreenData.isShowSkipButton();
            composerImpl.R(1163845946);
            // If H() returns the l_2.a object, a new HelpMePreviewAction(2) is created and passed
            // to b0. Otherwise the returned object is reused as the first action, cast to rb.a.
            Object remembered = composerImpl.H();
            Q_2 empty = l_2.a;
            if (remembered == empty) {
                remembered = new HelpMePreviewAction(2);
                composerImpl.b0(remembered);
            }
            rb.a firstCallback = (rb.a) remembered;
            // The second action follows the same pattern through ComposeUtils.nextRememberedValue.
            // Its own key keeps the two slots apart, and HelpMePreviewAction(3) is created when
            // the returned object is l_2.a.
            Object nextRemembered = ComposeUtils.nextRememberedValue(composerImpl, false, 1163846618);
            if (nextRemembered == empty) {
                nextRemembered = new HelpMePreviewAction(3);
                composerImpl.b0(nextRemembered);
            }
            rb.a secondCallback = (rb.a) nextRemembered;
            // q(false) comes after both actions are read and before the screen call. It pairs with
            // the R call made before the first H().
            composerImpl.q(false);
            // The skip flag goes fourth and the back flag fifth, which is the reverse of the order
            // they were read in. Both actions, when invoked, just return s_2.a.
            HelpMeChooseClassScreenKt.HelpMeChooseClassScreen(title, hint, items, isShowSkipButton, isShowBackButton, firstCallback, secondCallback, composerImpl, 1769472);
        }
        // The scope gets a SelectFriendsScreenDispatcher that holds the original changed value,
        // not dirty, along with selector 2 and goalsRes. Nothing is stored when s() returns null.
        m0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new SelectFriendsScreenDispatcher(changed, 2, goalsRes);
        }
    }

    /**
     * Body of HelpMePreviewAction selector 2. It has no effect and returns s_2.a.
     */
    private static final s_2 FocusOnStepPreview$lambda$6$lambda$5() {
        return s_2.a;
    }

    private static final s_2 FocusOnStepPreview$lambda$8$lambda$7() {
        return s_2.a;
    }

    /**
     * Entry point for running the preview again. It sets bit 1 on changed before passing it
     * through W.d_2.X. The force argument is not read.
     */
    private static final s_2 FocusOnStepPreview$lambda$9(GoalsRes goalsRes, int changed, m_2 composer, int force) {
        FocusOnStepPreview(goalsRes, composer, W.d_2.X(changed | 1));
        return s_2.a;
    }

    /**
     * Builds the goals preview. Unlike FocusOnStepPreview, it takes no input to compare, so the
     * skip path depends only on changed being 0 and y() returning true.
     */
    private static final void GoalsStepPreview(m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.T(-1347406891);
        if (changed == 0 && composerImpl.y()) {
            composerImpl.L();
        } else {
            // The data comes from getGoalScreenData with a null argument. The screen's contents
            // are therefore fixed and do not depend on any input.
            HelpMeQuizeData goalScreenData = HelpMeFragmentsKt.getGoalScreenData(null);
            int title = goalScreenData.getTitle();
            Integer hint = goalScreenData.getHint();
            List<LabelVariant> items = goalScreenData.getItems();
            boolean isShowBackButton = goalScreenData.isShowBackButton();
            boolean isShowSkipButton = goalScreenData.isShowSkipButton();
            composerImpl.R(-583896495);
            // The same reuse-or-create pattern as in FocusOnStepPreview, with different keys. New
            // objects are HelpMePreviewAction(4) and (5), created only when the value returned is
            // l_2.a.
            Object remembered = composerImpl.H();
            Q_2 empty = l_2.a;
            if (remembered == empty) {
                remembered = new HelpMePreviewAction(4);
                composerImpl.b0(remembered);
            }
            rb.a firstCallback = (rb.a) remembered;
            Object nextRemembered = ComposeUtils.nextRememberedValue(composerImpl, false, -583895823);
            if (nextRemembered == empty) {
                nextRemembered = new HelpMePreviewAction(5);
                composerImpl.b0(nextRemembered);
            }
            rb.a secondCallback = (rb.a) nextRemembered;
            composerImpl.q(false);
            HelpMeChooseClassScreenKt.HelpMeChooseClassScreen(title, hint, items, isShowSkipButton, isShowBackButton, firstCallback, secondCallback, composerImpl, 1769472);
        }
        m0_2 scope = composerImpl.s();
        if (scope != null) {
            // Stores a CompetitionScreenDispatcher built from changed and 24. There is no goalsRes
            // to capture here.
            scope.d = new CompetitionScreenDispatcher(changed, 24);
        }
    }

    /**
     * Body of HelpMePreviewAction selector 4. It has no effect and returns s_2.a.
     */
    private static final s_2 GoalsStepPreview$lambda$1$lambda$0() {
        return s_2.a;
    }

    private static final s_2 GoalsStepPreview$lambda$3$lambda$2() {
        return s_2.a;
    }

    /**
     * Entry point for running GoalsStepPreview again. Like the FocusOnStep version, it sets bit 1
     * on changed, passes it through W.d_2.X, and ignores force.
     */
    private static final s_2 GoalsStepPreview$lambda$4(int changed, m_2 composer, int force) {
        GoalsStepPreview(composer, W.d_2.X(changed | 1));
        return s_2.a;
    }

    /**
     * The wrappers from here down give other classes access to the private methods.
     * HelpMePreviewAction uses the four no-argument ones for selectors 2 to 5.
     */
    public static s_2 goalsStepFirstCallback() {
        return GoalsStepPreview$lambda$1$lambda$0();
    }

    public static s_2 focusOnStepSecondCallback() {
        return FocusOnStepPreview$lambda$8$lambda$7();
    }

    /**
     * Passes all four arguments unchanged to FocusOnStepPreview$lambda$9 and returns that method's
     * result, s_2.a.
     */
    public static s_2 recomposeFocusOnStepPreview(GoalsRes goalsRes, int changed, m_2 composer, int force) {
        return FocusOnStepPreview$lambda$9(goalsRes, changed, composer, force);
    }

    public static s_2 recomposeGoalsStepPreview(int changed, m_2 composer, int force) {
        return GoalsStepPreview$lambda$4(changed, composer, force);
    }

    public static s_2 focusOnStepFirstCallback() {
        return FocusOnStepPreview$lambda$6$lambda$5();
    }

    public static s_2 goalsStepSecondCallback() {
        return GoalsStepPreview$lambda$3$lambda$2();
    }
}
