/*
 * Describes the onboarding goal choices as two sealed variants with fixed catalogue lists. Health
 * goals point at a class and a challenge by numeric id. Flexibility goals point at a package by
 * short code. Both variants carry a title, a description and a drawable resource id. The companion
 * holds five entries of each kind, and packageName lets callers read a package code without
 * checking the variant.
 */
package com.valbelia.stretchit.app.on_boarding.dataset

import com.valbelia.stretchit.R

sealed class GoalType {

    /**
     * A goal tied to a class id and a challenge id; imageName holds a drawable resource id, not a
     * file name.
     */
    class Health(
        val classId: Int,
        val challengeId: Int,
        val title: String,
        val description: String,
        val imageName: Int
    ) : GoalType() {

    }

    /**
     * A goal identified only by its package short code, exposed through packageName.
     */
    class Flexibility(
        val packageShortName: String,
        val title: String,
        val description: String,
        val imageName: Int
    ) : GoalType() {

    }

    companion object {

        /**
         * Built once with the companion object, so every caller shares these same instances and
         * list order.
         */
        val allHealth = listOf(
            Health(
                classId = 149,
                challengeId = 20,
                title = "Full Body Health",
                description = "Release stiffness, alleviate pain, and stay healty",
                imageName = R.drawable.goal_fix_1
            ),
            Health(
                classId = 154,
                challengeId = 19,
                title = "Better Sleep",
                description = "Improve your sleep patterns and fall asleep faster",
                imageName = R.drawable.better_sleep_health_goal_3x
            ),
            Health(
                classId = 147,
                challengeId = 25,
                title = "Hip Mobility",
                description = "Achieve your squat, improve performance and prevent injury",
                imageName = R.drawable.image_hip_mobility_health_goal_3x
            ),
            Health(
                classId = 162,
                challengeId = 24,
                title = "Back Pain Relief",
                description = "Recover from back pain and prevent it in the future",
                imageName = R.drawable.image_back_pain_relief_3x
            ),
            Health(
                classId = 170,
                challengeId = 26,
                title = "Office Stretch",
                description = "Release tension, reduce fatigue and improve posture",
                imageName = R.drawable.goal_fix_2
            )
        )

        /**
         * The Front Splits description embeds a newline, so it renders across two lines wherever
         * the text is shown unchanged.
         */
        val allFlexibility = listOf(
            Flexibility(
                packageShortName = "GYS",
                title = "Front Splits",
                description = "Improve or achieve your\nfront splits",
                imageName = R.drawable.image_get_your_splits_goal_x3
            ),
            Flexibility(
                packageShortName = "FBS",
                title = "Full Body Stretch",
                description = "Improve flexibility of your whole body",
                imageName = R.drawable.image_full_body_stretch_goal_2x
            ),
            Flexibility(
                packageShortName = "BB",
                title = "Bendy Back",
                description = "Alleviate back pain and improve back flexibility",
                imageName = R.drawable.image_bendy_back_goal_x3
            ),
            Flexibility(
                packageShortName = "MSS",
                title = "Middle Split",
                description = "Open your hips and work on your middle split",
                imageName = R.drawable.image_middle_split_goal_3x
            ),
            Flexibility(
                packageShortName = "EAS",
                title = "Extra Active Stretch",
                description = "Turn your flexibility training into a full blown workout",
                imageName = R.drawable.image_extra_active_goal_x3
            )
        )

    }

    /**
     * The safe cast yields the short code for Flexibility, e.g. "GYS" for Front Splits, and null
     * for any Health goal.
     */
    val packageName: String? get() = (this as? Flexibility)?.packageShortName


}
