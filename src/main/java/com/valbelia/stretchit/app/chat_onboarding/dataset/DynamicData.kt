/*
 * Maps a goal and a focus id to a fixed AfterFocusMessagesDynamic built from four int literals,
 * using a lookup in two steps. The outer when picks the goal's table, and the inner when picks the
 * row by focus id. Each goal accepts its own set of focus ids, and any other id ends in an
 * Exception instead of a default value. Nothing is cached: every successful call builds a new
 * result object.
 */
package com.valbelia.stretchit.app.chat_onboarding.dataset

import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes

// Picks the after-focus messages for a goal and the chosen focus string resource;
// an unknown focus for the goal is rejected.
@Throws(Exception::class)
fun getAfterFocusData(goal: GoalsRes, focusId: Int): AfterFocusMessagesDynamic {

    // This when has no else branch, so as an expression it compiles only while these seven
    // branches cover every GoalsRes value. Adding a goal means adding a branch and its own focus
    // table here. Because the tables are separate, an id valid under one goal still throws under
    // another: AchieveSplits with focusId 2131952211 reaches the else.
    return when(goal) {
        GoalsRes.MobilityFlexibility -> {
            // focusId is matched exactly against Int literals, with no ranges and no fallback, so
            // an unmatched id always reaches the else branch.
            when(focusId){
                // Worked trace: getAfterFocusData(MobilityFlexibility, 2131952211) returns
                // AfterFocusMessagesDynamic(2131951826, 2131230938, 5, 2131951876). In this table
                // the focus ids run from 2131952211 to 2131952218. The first and fourth arguments
                // rise by one with them, so each focus gets its own first and fourth values.
                2131952211 -> {
                    AfterFocusMessagesDynamic(
                        2131951826,
                        2131230938, 5,
                        2131951876
                    )
                }
                2131952212 -> {
                    AfterFocusMessagesDynamic(
                        2131951827,
                        2131230929, 2,
                        2131951877
                    )
                }
                // The pair 2131230952 and 25 is reused for focus 2131952193 under
                // AlleviateBodyAches. The next row's pair, 2131230950 and 41, is also shared with
                // 2131952194 there. Editing one table does not change the other.
                2131952213 -> {
                    AfterFocusMessagesDynamic(
                        2131951828,
                        2131230952, 25,
                        2131951878
                    )
                }
                2131952214 -> {
                    AfterFocusMessagesDynamic(
                        2131951829,
                        2131230950, 41,
                        2131951879
                    )
                }
                2131952215 -> {
                    AfterFocusMessagesDynamic(
                        2131951830,
                        2131230942, 1,
                        2131951880
                    )
                }
                2131952216 -> {
                    AfterFocusMessagesDynamic(
                        2131951831,
                        2131230928, 42,
                        2131951881
                    )
                }
                2131952217 -> {
                    AfterFocusMessagesDynamic(
                        2131951832,
                        2131230937, 7,
                        2131951882
                    )
                }
                2131952218 -> {
                    AfterFocusMessagesDynamic(
                        2131951833,
                        2131230931, 6,
                        2131951883
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // Unlike every other goal, each row here passes the same first argument, 2131951806, so
        // only the last three values tell the focus choices apart. The accepted ids come from two
        // separate runs: 2131951669 to 2131951672 and 2131952188 to 2131952190.
        GoalsRes.AchieveSplits -> {
            when(focusId){
                2131951669->{
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230944, 33,
                        2131951853
                    )
                }
                2131951670 -> {
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230943, 12,
                        2131951854
                    )
                }
                2131951671->{
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230951, 3,
                        2131951855
                    )
                }
                // This row keeps the second value 2131230951 from the row above but pairs it with
                // 43 instead of 3, so the third value is not derived from the second.
                2131951672->{
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230951, 43,
                        2131951856
                    )
                }
                2131952188->{
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230944, 8,
                        2131951850
                    )
                }
                2131952189 -> {
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230943, 4,
                        2131951851
                    )
                }
                // This row has the same second and third values as focus 2131951671 (2131230951
                // and 3). The two rows differ only in the fourth argument: 2131951852 here against
                // 2131951855 there.
                2131952190->{
                    AfterFocusMessagesDynamic(
                        2131951806,
                        2131230951, 3,
                        2131951852
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // Six ids are accepted here, 2131952191 to 2131952196. The first arguments 2131951807 to
        // 2131951812 and the fourth arguments 2131951857 to 2131951862 follow them in the same
        // order.
        GoalsRes.AlleviateBodyAches -> {
            when(focusId){
                // The pair 2131230947 and 24 appears again under ReleaseStiffness for focus
                // 2131952227.
                2131952191 -> {
                    AfterFocusMessagesDynamic(
                        2131951807,
                        2131230947, 24,
                        2131951857
                    )
                }
                2131952192 -> {
                    AfterFocusMessagesDynamic(
                        2131951808,
                        2131230941, 44,
                        2131951858
                    )
                }
                2131952193 -> {
                    AfterFocusMessagesDynamic(
                        2131951809,
                        2131230952, 25,
                        2131951859
                    )
                }
                2131952194 -> {
                    AfterFocusMessagesDynamic(
                        2131951810,
                        2131230950, 41,
                        2131951860
                    )
                }
                2131952195 -> {
                    AfterFocusMessagesDynamic(
                        2131951811,
                        2131230928, 20,
                        2131951861
                    )
                }
                2131952196 -> {
                    AfterFocusMessagesDynamic(
                        2131951812,
                        2131230936, 21,
                        2131951862
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // This table accepts seven ids, 2131952197 to 2131952203. The third value 5 appears in
        // three rows (2131952197, 2131952200 and 2131952201), each with a different second value,
        // so the third value alone does not identify a row.
        GoalsRes.ImproveFitnessPerformance -> {
            when(focusId){
                2131952197 -> {
                    AfterFocusMessagesDynamic(
                        2131951813,
                        2131230931, 5,
                        2131951863
                    )
                }
                2131952198 -> {
                    AfterFocusMessagesDynamic(
                        2131951814,
                        2131230937, 34,
                        2131951864
                    )
                }
                2131952199 -> {
                    AfterFocusMessagesDynamic(
                        2131951815,
                        2131230948, 40,
                        2131951865
                    )
                }
                2131952200 -> {
                    AfterFocusMessagesDynamic(
                        2131951816,
                        2131230930, 5,
                        2131951866
                    )
                }
                2131952201 -> {
                    AfterFocusMessagesDynamic(
                        2131951817,
                        2131230945, 5,
                        2131951867
                    )
                }
                2131952202 -> {
                    AfterFocusMessagesDynamic(
                        2131951818,
                        2131230939, 34,
                        2131951868
                    )
                }
                2131952203 -> {
                    AfterFocusMessagesDynamic(
                        2131951819,
                        2131230938, 21,
                        2131951869
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // Both 2131952220 and 2131952223 carry the third value 46 but different second values. The
        // second value of 2131952220, 2131230947, is paired with 24 under other goals, so each row
        // sets these two values independently.
        GoalsRes.ReduceStress -> {
            when(focusId){
                2131952219 -> {
                    AfterFocusMessagesDynamic(
                        2131951834,
                        2131230932, 26,
                        2131951884
                    )
                }
                2131952220 -> {
                    AfterFocusMessagesDynamic(
                        2131951835,
                        2131230947, 46,
                        2131951885
                    )
                }
                2131952221 -> {
                    AfterFocusMessagesDynamic(
                        2131951836,
                        2131230929, 20,
                        2131951886
                    )
                }
                2131952222 -> {
                    AfterFocusMessagesDynamic(
                        2131951837,
                        2131230933, 45,
                        2131951887
                    )
                }
                2131952223 -> {
                    AfterFocusMessagesDynamic(
                        2131951838,
                        2131230940, 46,
                        2131951888
                    )
                }
                2131952224 -> {
                    AfterFocusMessagesDynamic(
                        2131951839,
                        2131230949, 19,
                        2131951889
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // Five ids are accepted here, 2131952225 to 2131952229. An id from ImproveHealth that
        // reuses one of these rows' value pairs still throws, because only this table's ids are
        // matched.
        GoalsRes.ReleaseStiffness -> {
            when(focusId){
                2131952225 -> {
                    AfterFocusMessagesDynamic(
                        2131951840,
                        2131230933, 21,
                        2131951890
                    )
                }
                2131952226 -> {
                    AfterFocusMessagesDynamic(
                        2131951841,
                        2131230935, 26,
                        2131951891
                    )
                }
                2131952227 -> {
                    AfterFocusMessagesDynamic(
                        2131951842,
                        2131230947, 24,
                        2131951892
                    )
                }
                2131952228 -> {
                    AfterFocusMessagesDynamic(
                        2131951843,
                        2131230934, 39,
                        2131951893
                    )
                }
                // The pair 2131230929 and 20 is used in three goals: here, for 2131952221 under
                // ReduceStress, and for 2131952205 under ImproveHealth.
                2131952229 -> {
                    AfterFocusMessagesDynamic(
                        2131951844,
                        2131230929, 20,
                        2131951894
                    )
                }
                else-> throw Exception("Invalid focus")
            }
        }
        // Every row here repeats a second and third pair used under ReduceStress or
        // ReleaseStiffness. The one exception is focus 2131952208, whose pair 2131230946 and 35
        // appears nowhere else.
        GoalsRes.ImproveHealth -> {
            when(focusId){
                2131952205 -> {
                    AfterFocusMessagesDynamic(
                        2131951820,
                        2131230929, 20,
                        2131951870
                    )
                }
                2131952206 -> {
                    AfterFocusMessagesDynamic(
                        2131951821,
                        2131230934, 39,
                        2131951871
                    )
                }
                2131952207 -> {
                    AfterFocusMessagesDynamic(
                        2131951822,
                        2131230932, 26,
                        2131951872
                    )
                }
                2131952208 -> {
                    AfterFocusMessagesDynamic(
                        2131951823,
                        2131230946, 35,
                        2131951873
                    )
                }
                2131952209 -> {
                    AfterFocusMessagesDynamic(
                        2131951824,
                        2131230949, 19,
                        2131951874
                    )
                }
                // Any focus id not matched by this or the rows above falls to the else and throws,
                // so a new focus option for this goal needs its own row here.
                2131952210 -> {
                    AfterFocusMessagesDynamic(
                        2131951825,
                        2131230933, 21,
                        2131951875
                    )
                }

                else-> throw Exception("Invalid focus")
            }
        }
    }
}
