/*
 * Holds a list of competitions as a Parcelable, so the whole tree can be written to a Parcel, and
 * supplies a fixed sample through stub(). Each CompetitionResult groups a competition name, a
 * currentWeek and a previousWeek, a remain list of CompetitionRemain entries and a results list of
 * Result entries. Each week is a CompetitionWeek with start and finish dates and Member rows.
 * Nothing here computes or checks these lists; the object only carries what its caller or the stub
 * puts in.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class WrapperCompetitionsResult(
    val competitions: List<CompetitionResult>
) : Parcelable {

    /**
     * Lets callers write WrapperCompetitionsResult.stub() without first creating an instance.
     */
    companion object {
        /**
         * Builds a new sample holding a single competition on every call. Each start and finish is
         * a fresh Date(), so they hold the current time and differ between calls. Kotlin evaluates
         * arguments in written order, so each week's finish is created before its start, and start
         * can land a millisecond or more after finish. Results are listed by cups in descending
         * order (3, 2, 0) and name Me, Alice and John. These are userIds 1, 2 and 4, as in
         * previousWeek, not the four members of currentWeek.
         */
        fun stub(): WrapperCompetitionsResult {
            // The lists are not consistent with each other. Numbers repeat (Me and John are both 6
            // in previousWeek) and don't follow list order. Jorge is absent from previousWeek and
            // from results. Remain repeats userIds 2 and 4, and userId 4 is John among members but
            // Jorge in remain. Code that keys by userId or expects unique numbers will see
            // collisions. The field done can also be lower than black (3 vs 4 for Me in
            // previousWeek).
            return WrapperCompetitionsResult(
                competitions = listOf(
                    CompetitionResult(
                        currentWeek = CompetitionWeek(
                            finish = Date(),
                            members = listOf(
                                Member(
                                    done = 10,
                                    black = 10,
                                    name = "Me",
                                    number = 16,
                                    userId = 1
                                ),
                                Member(
                                    done = 2,
                                    black = 3,
                                    name = "Alice",
                                    number = 5,
                                    userId = 2
                                ),
                                Member(
                                    done = 3,
                                    black = 3,
                                    name = "Jorge",
                                    number = 3,
                                    userId = 3
                                ),
                                Member(
                                    done = 0,
                                    black = 0,
                                    name = "John",
                                    number = 6,
                                    userId = 4
                                ),
                            ),
                            start = Date()
                        ),
                        name = "Weekly Goals",
                        previousWeek = CompetitionWeek(
                            finish = Date(),
                            members = listOf(
                                Member(
                                    done = 3,
                                    black = 4,
                                    name = "Me",
                                    number = 6,
                                    userId = 1
                                ),
                                Member(
                                    done = 0,
                                    black = 3,
                                    name = "Alice",
                                    number = 5,
                                    userId = 2
                                ),
                                Member(
                                    done = 0,
                                    black = 0,
                                    name = "John",
                                    number = 6,
                                    userId = 4
                                )
                            ),
                            start = Date()
                        ),
                        remain = listOf(
                            CompetitionRemain(
                                classes = 14,
                                name = "Me",
                                userId = 1
                            ),
                            CompetitionRemain(
                                classes = 22,
                                name = "Alicee ewd wewe weee",
                                userId = 2
                            ),
                            CompetitionRemain(
                                classes = 6,
                                name = "Jorge wedwedwedwedwed",
                                userId = 4
                            ),
                            CompetitionRemain(
                                classes = 22,
                                name = "Alice wedwedwed wed wedw",
                                userId = 2
                            ),
                            CompetitionRemain(
                                classes = 6,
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
