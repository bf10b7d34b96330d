/*
 * Maps a level answer id and an option answer id, from the onboarding lists at indices 14 and 12,
 * to a program level from 1 to 4.
 */
@file:JvmName("ProgramLevelMaperKt")

package com.valbelia.stretchit.app.help_me.dataset

// Maps the two picked string resource ids to a program level.
fun getProgramLevelMapper(levelRes: Int?, optionRes: Int?): Int {
    if (levelRes != null && levelRes == 2131952918) {
        if (optionRes != null && (optionRes == 2131952923 || optionRes == 2131952924)) {
            return 1
        }
        if (optionRes != null && (optionRes == 2131952925 || optionRes == 2131952926)) {
            return 2
        }
        // For example, option 2131952927 gives 3, and a null option gives 1.
        return if (optionRes != null && optionRes == 2131952927) 3 else 1
    }
    if (levelRes != null && levelRes == 2131952919) {
        if (optionRes != null && (optionRes == 2131952923 || optionRes == 2131952924)) {
            return 2
        }
        if (optionRes != null && (optionRes == 2131952926 || optionRes == 2131952927)) {
            return 4
        }
        // Option 2131952925 reaches this line and gives 3, as does a null option.
        return 3
    }
    // A null level, or level 2131952917, always gives 1.
    return 1
}
