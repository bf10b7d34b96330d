/*
 * Builds the screens of a multi-step question flow as HelpMeChooseClassFragment instances, each
 * built from a title string resource, a list of LabelVariant answers, two boolean flags, a label
 * resource and three callbacks. Each answer's click handler passes its own string resource ID to a
 * HelpMeNavigation method, so one ID is both the visible label and the value reported. The focus
 * step depends on earlier state: getFocusFragment and getItemsList read navigation.storeData.goal
 * and match it against the IDs the goals screen reports through onPickGoal. That field must
 * therefore hold one of those IDs before the focus fragment is built, or the screen gets no
 * answers and a blank analytics key. Every method builds a new fragment on each call and keeps
 * nothing between calls.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.HelpMeChooseClassFragment
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant

/**
 * Holds no state of its own, so every factory call depends only on the HelpMeNavigation passed in
 * and the lambdas capture that same instance.
 */
object HelpMe {

    /**
     * Offers three answers, each reporting its own resource ID to selectFlexible; the skip-or-home
     * label is picked once here, so a later change to navigation.isSkipLabel does not reach a
     * fragment already built.
     */
    fun getFlexibleFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        // The ID inside each LabelVariant and the ID passed to selectFlexible must be edited
        // together, since a mismatch would show one answer but report another.
        val pool = listOf<LabelVariant>(
                LabelVariant(R.string.what_is_your_are_you_flexible_1) {
                    navigation.selectFlexible(R.string.what_is_your_are_you_flexible_1)
                },
                LabelVariant(R.string.what_is_your_are_you_flexible_2) {
                    navigation.selectFlexible(R.string.what_is_your_are_you_flexible_2)
                },
                LabelVariant(R.string.what_is_your_are_you_flexible_3) {
                    navigation.selectFlexible(R.string.what_is_your_are_you_flexible_3)
                },
        )
        // Arguments are positional: title, answers, two flags, the label resource, then three
        // callbacks. The first callback is a no-op on this screen, while the last two forward to
        // onBackClick and onSkip.
        return HelpMeChooseClassFragment(
                R.string.on_boarding_title_flexible,
                pool,
                true, true,
                if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home,
                {},
                { navigation.onBackClick() },
                { navigation.onSkip() }
        )
    }

    /**
     * Same layout as the flexibility screen, but with five answers, each reporting its own
     * resource ID to selectFamiliar.
     */
    fun getFamiliarFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        val pool = listOf<LabelVariant>(
                LabelVariant(R.string.what_is_your_familiar_with_stretching_1) {
                    navigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_1)
                },
                LabelVariant(R.string.what_is_your_familiar_with_stretching_2) {
                    navigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_2)
                },
                LabelVariant(R.string.what_is_your_familiar_with_stretching_3) {
                    navigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_3)
                },
                LabelVariant(R.string.what_is_your_familiar_with_stretching_4) {
                    navigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_4)
                },
                LabelVariant(R.string.what_is_your_familiar_with_stretching_5) {
                    navigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_5)
                },
        )
        return HelpMeChooseClassFragment(
                R.string.on_boarding_title_familiar,
                pool,
                true, true,
                if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home,
                {},
                { navigation.onBackClick() },
                { navigation.onSkip() }
        )
    }

    /**
     * Offers nine goal answers through onPickGoal. These same IDs are the keys that
     * getFocusFragment and getItemsList match on, so a goal added here also needs a branch in
     * both, or its focus screen is empty and logs a blank key.
     */
    fun getGoalsFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        val pool = listOf<LabelVariant>(
                LabelVariant(R.string.what_is_your_main_goal_improve_health) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_improve_health)
                },
                LabelVariant(R.string.what_is_your_main_goal_alleviate_body_aches){
                    navigation.onPickGoal(R.string.what_is_your_main_goal_alleviate_body_aches)
                },
                LabelVariant(R.string.what_is_your_main_goal_achieve_splits) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_achieve_splits)
                },
                LabelVariant(R.string.what_is_your_main_goal_achieve_flexibility_goals) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_achieve_flexibility_goals)
                },
                LabelVariant(R.string.what_is_your_main_goal_improve_fitness_performance) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_improve_fitness_performance)
                },
                LabelVariant(R.string.what_is_your_main_goal_release_stiffness) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_release_stiffness)
                },
                LabelVariant(R.string.what_is_your_main_goal_stay_young) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_stay_young)
                },
                LabelVariant(R.string.what_is_your_main_goal_reduce_stress) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_reduce_stress)
                },
                LabelVariant(R.string.what_is_your_main_goal_feel_happier) {
                    navigation.onPickGoal(R.string.what_is_your_main_goal_feel_happier)
                },
        )
        // Unlike the other screens, the first flag is false and the third callback is a no-op, so
        // the action that calls onSkip elsewhere does nothing on this screen.
        return HelpMeChooseClassFragment(
                R.string.on_boarding_title_goal,
                pool,
                false, true,
                if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home,
                {},
                { navigation.onBackClick() },
                {}
        )
    }

    /**
     * Unlike the other screens, the answers and the analytics key both come from the goal already
     * held in navigation.storeData, so the result depends on the order in which the steps are
     * taken.
     */
    fun getFocusFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        // Builds the answers before the key; both read storeData.goal once, at build time, so a
        // goal changed after this call does not change this fragment.
        val pool = getItemsList(navigation)
        // Maps the stored goal ID to a fixed analytics key string. For example, a goal of
        // what_is_your_main_goal_stay_young yields "help-choose-survey-step2-stay-young". Any goal
        // not listed, including an unset one, falls to else and gives an empty key.
        val mixPanelKey = when(navigation.storeData.goal){
            R.string.what_is_your_main_goal_improve_health -> "help-choose-survey-step2-improve-health"
            R.string.what_is_your_main_goal_alleviate_body_aches -> "help-choose-survey-step2-alleviate-body-aches"
            R.string.what_is_your_main_goal_achieve_splits -> "help-choose-survey-step2-achieve-splits"
            R.string.what_is_your_main_goal_achieve_flexibility_goals -> "help-choose-survey-step2-achieve-flexibility-goals"
            R.string.what_is_your_main_goal_improve_fitness_performance -> "help-choose-survey-step2-improve-fitness-performance"
            R.string.what_is_your_main_goal_release_stiffness -> "help-choose-survey-step2-release-stiffness"
            R.string.what_is_your_main_goal_stay_young -> "help-choose-survey-step2-stay-young"
            R.string.what_is_your_main_goal_reduce_stress -> "help-choose-survey-step2-reduce-stress"
            R.string.what_is_your_main_goal_feel_happier -> "help-choose-survey-step2-fill-happier"
            else ->""
        }


        // The first callback is active only here: it calls onNext with true and the analytics key.
        // Back also differs from the other screens, passing the stored goal and the same key to
        // onBackClick instead of calling it with no arguments.
        return HelpMeChooseClassFragment(
                R.string.on_boarding_title_focus,
                pool,
                true, true,
                if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home,
                { navigation.onNext(true, mixPanelKey)},
                { navigation.onBackClick(navigation.storeData.goal, mixPanelKey) },
                { navigation.onSkip() }
        )
    }

    /**
     * Chooses which start-challenge answers to offer for the stored goal. Each branch is a fixed,
     * ordered list, and several challenge IDs appear under more than one goal; challenge_7, for
     * instance, is in six of the nine lists. Each item reports its own ID to selectFocus, so the
     * same challenge selected under any goal reports the same value. For example, a goal of
     * achieve_splits gives four answers, challenge_15 to challenge_18 in that order. Any goal
     * without a branch gives an empty list.
     */
    private fun getItemsList(navigation: HelpMeNavigation): List<LabelVariant> {
        // Branches on the plain Int resource ID, so the match is by value equality and relies on
        // storeData.goal holding exactly one of the goal IDs used by getGoalsFragment.
        return when (navigation.storeData.goal) {
            // Offers challenge_1 through challenge_7 in numeric order, which makes this the only
            // branch that keeps the IDs sorted.
            R.string.what_is_your_main_goal_improve_health -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_1) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_1)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_2) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_2)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_4) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_4)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_5) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_5)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_6) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_6)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    }
            )
            // Offers five answers, challenge_3, 8, 9, 5 and 7, in that display order rather than
            // by number.
            R.string.what_is_your_main_goal_alleviate_body_aches -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_8) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_8)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_9) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_9)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_5) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_5)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    },
            )
            // The only branch that offers challenge_15 to challenge_18, and it offers nothing
            // else.
            R.string.what_is_your_main_goal_achieve_splits -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_15) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_15)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_16) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_16)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_17) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_17)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_18) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_18)
                    },
            )
            // Offers challenge_10 to challenge_14; the fitness and stiffness branches below reuse
            // part of this range.
            R.string.what_is_your_main_goal_achieve_flexibility_goals -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_10) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_10)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_11) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_11)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_12) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_12)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_13) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_13)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_14) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_14)
                    },
            )
            // Offers six answers that mix the general challenges 7 and 2 with 10 to 13 from the
            // flexibility range.
            R.string.what_is_your_main_goal_improve_fitness_performance -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_13) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_13)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_2) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_2)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_10) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_10)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_11) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_11)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_12) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_12)
                    },
            )
            // Offers seven answers and ends with challenge_1, so the order on screen differs from
            // that in the health branch even where the IDs overlap.
            R.string.what_is_your_main_goal_release_stiffness -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_5) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_5)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_2) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_2)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_13) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_13)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_14) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_14)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_1) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_1)
                    },
            )
            // The only branch that offers challenge_19 and challenge_20, placed third and seventh
            // among its eight answers.
            R.string.what_is_your_main_goal_stay_young -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_1) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_1)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_2) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_2)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_19) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_19)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_8) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_8)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_6) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_6)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_20) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_20)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_13) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_13)
                    },
            )
            // Offers eight answers, and only this branch and the feel-happier branch include
            // challenge_21.
            R.string.what_is_your_main_goal_reduce_stress -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_1) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_1)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_21) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_21)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_4) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_4)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_8) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_8)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_9) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_9)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_5) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_5)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    },
            )
            // Builds the same eight answers, in the same order, as the reduce-stress branch, so a
            // change to one list does not carry over to the other unless both are edited.
            R.string.what_is_your_main_goal_feel_happier -> listOf(
                    LabelVariant(R.string.what_is_your_start_challenge_1) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_1)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_21) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_21)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_4) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_4)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_3) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_3)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_8) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_8)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_9) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_9)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_5) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_5)
                    },
                    LabelVariant(R.string.what_is_your_start_challenge_7) {
                        navigation.selectFocus(R.string.what_is_your_start_challenge_7)
                    },
            )
            else -> listOf()
        }
    }

    /**
     * Offers two answers, taking a class or joining a challenge, each reporting its own resource
     * ID to selectRegimen.
     */
    fun getRegimenFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        val pool = listOf<LabelVariant>(
                LabelVariant(R.string.take_class) {
                    navigation.selectRegimen(R.string.take_class)
                },
                LabelVariant(R.string.join_a_challenge) {
                    navigation.selectRegimen(R.string.join_a_challenge)
                },
        )
        // This screen passes onCloseClick as the back callback, while the other screens use
        // onBackClick; the first callback is a no-op and the third calls onSkip.
        return HelpMeChooseClassFragment(
                R.string.on_boarding_title_regimen,
                pool,
                true, true,
                if (navigation.isSkipLabel) R.string.skip else R.string.back_to_home,
                {},
                { navigation.onCloseClick() },
                { navigation.onSkip() }
        )
    }
}
