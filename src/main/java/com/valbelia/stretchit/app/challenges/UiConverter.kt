/*
 * Turns program groups and the user's joined challenges into display holders. convertToUi flags
 * the first group, and that group uses the horizontal previews while later groups use the regular
 * ones. Each group's challenges pass through toInfoItem, which prefers data from a matching joined
 * wrapper over the bare challenge.
 */
package com.valbelia.stretchit.app.challenges

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

fun convertToUi(
    programs: List<ProgramsGroup>,
    userPrograms: List<JoinedChallengeWrapper>,
    isGifts: Boolean,
    stringExtractorUtil: StringExtractorUtil
): List<ProgramHolder> {

    // Only the first group gets true, both as the holder flag and as isLargeImage; an empty input
    // gives null here and an empty result.
    val start = programs.firstOrNull()?.let { holder ->
        ProgramHolder(holder.name, true, holder.programs.toInfoItem(userPrograms, true, isGifts, stringExtractorUtil))
    }
    val rest = programs.drop(1).map { holder ->
        ProgramHolder(holder.name, false, holder.programs.toInfoItem(userPrograms, false, isGifts, stringExtractorUtil))
    }

    // Empty groups are dropped after conversion, so if the first group had no challenges, no
    // returned holder carries the true flag.
    return listOfNotNull(start).plus(rest).filter { it.programs.isNotEmpty() }
}

fun List<Challenge>.toInfoItem(
    joinedPrograms: List<JoinedChallengeWrapper>,
    isLargeImage: Boolean,
    isGifts: Boolean,
    stringExtractorUtil: StringExtractorUtil
): List<ProgramInfo> {
    // If several wrappers share an id, the first call below picks the earliest one.
    val joinedIds = joinedPrograms.map { it.program.id }

    return this.map {
        if (joinedIds.contains(it.id)) {
            val program = joinedPrograms
                .first { obj -> obj.program.id == it.id }

            // For a joined challenge, the id, previews and name come from the wrapper and the info
            // text from getInfo, but the lock state still uses the challenge's is_available.
            ProgramInfo(
                id = program.program.id,
                image = if (isLargeImage)
                    program.program.image_horizontal_preview?.original.orEmpty()
                else
                    program.program.image_preview?.original.orEmpty(),
                name = program.name,
                isLocked = !it.is_available && !isGifts,
                info = program.getInfo(stringExtractorUtil),
                isJoined = true,
                video = if (isLargeImage)
                    program.program.video_horizontal_preview.orEmpty()
                else
                    program.program.video_preview.orEmpty(),
            )
        } else {
            // A missing preview image or video becomes an empty string, not null.
            ProgramInfo(
                id = it.id,
                image = if (isLargeImage)
                    it.image_horizontal_preview?.original.orEmpty()
                else
                    it.image_preview?.original.orEmpty(),
                name = it.name,
                isLocked = !it.is_available && !isGifts,
                info = it.getInfoLabel(stringExtractorUtil),
                isJoined = false,
                video = if (isLargeImage)
                    it.video_horizontal_preview.orEmpty()
                else
                    it.video_preview.orEmpty(),
            )
        }
    }
}
