package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * Holds every competition's weeks, remaining days and results. It is Parcelable so it can travel
 * in a Bundle or Intent.
 */
@Parcelize
data class WrapperCompetitionsResult(
    val competitions: List<CompetitionResult>
) : Parcelable {

    companion object {
        /**
         * Fixed sample data. Each Date() is taken when stub() runs, so the start and end of both
         * weeks fall within milliseconds of each other, and they change on every call. Any week
         * length derived from them is about zero.
         */
        fun stub(): WrapperCompetitionsResult {
            // The lists are not consistent with each other. Place values repeat (Me and John are
            // both 6 in next) and don't follow list order. Jorge is absent from next and from
            // results. Remains repeats userIds 2 and 4, and userId 4 is John among members but
            // Jorge in remains. Code that keys by userId or expects unique places will see
            // collisions. The field completedGoals can also be lower than completedGoalsWeek (3 vs
            // 4 for Me in next).
            return WrapperCompetitionsResult(
                competitions = listOf(
                    CompetitionResult(
                        current = CompetitionWeek(
                            endDate = Date(),
                            members = listOf(
                                Member(
                                    completedGoals = 10,
                                    completedGoalsWeek = 10,
                                    name = "Me",
                                    place = 16,
                                    userId = 1
                                ),
                                Member(
                                    completedGoals = 2,
                                    completedGoalsWeek = 3,
                                    name = "Alice",
                                    place = 5,
                                    userId = 2
                                ),
                                Member(
                                    completedGoals = 3,
                                    completedGoalsWeek = 3,
                                    name = "Jorge",
                                    place = 3,
                                    userId = 3
                                ),
                                Member(
                                    completedGoals = 0,
                                    completedGoalsWeek = 0,
                                    name = "John",
                                    place = 6,
                                    userId = 4
                                ),
                            ),
                            startDate = Date()
                        ),
                        name = "Weekly Goals",
                        next = CompetitionWeek(
                            endDate = Date(),
                            members = listOf(
                                Member(
                                    completedGoals = 3,
                                    completedGoalsWeek = 4,
                                    name = "Me",
                                    place = 6,
                                    userId = 1
                                ),
                                Member(
                                    completedGoals = 0,
                                    completedGoalsWeek = 3,
                                    name = "Alice",
                                    place = 5,
                                    userId = 2
                                ),
                                Member(
                                    completedGoals = 0,
                                    completedGoalsWeek = 0,
                                    name = "John",
                                    place = 6,
                                    userId = 4
                                )
                            ),
                            startDate = Date()
                        ),
                        remains = listOf(
                            CompetitionRemain(
                                daysRemain = 14,
                                name = "Me",
                                userId = 1
                            ),
                            CompetitionRemain(
                                daysRemain = 22,
                                name = "Alicee ewd wewe weee",
                                userId = 2
                            ),
                            CompetitionRemain(
                                daysRemain = 6,
                                name = "Jorge wedwedwedwedwed",
                                userId = 4
                            ),
                            CompetitionRemain(
                                daysRemain = 22,
                                name = "Alice wedwedwed wed wedw",
                                userId = 2
                            ),
                            CompetitionRemain(
                                daysRemain = 6,
                                name = "Jorgewedwdwedwed",
                                userId = 4
                            )
                        ),
                        results = listOf(
                            Result(
                                cups = 3,
                                name = "Me",
                                userId = 1
                            ),
                            Result(
                                cups = 2,
                                name = "Alice",
                                userId = 2
                            ),
                            Result(
                                cups = 0,
                                name = "John",
                                userId = 4
                            )
                        )
                    )
                )
            )
        }
    }

}
