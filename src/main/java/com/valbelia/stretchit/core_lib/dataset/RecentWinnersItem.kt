/*
 * Describes one recent-winners card: a title and description, a second recentTitle and
 * recentDescription pair, and members given as RecentWinnerFriend rows, each with cups, an
 * isWinner flag and a RecentWinnerUser. createStub returns a fixed, filled instance.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentWinnersItem(
    val description: String,
    val id: Int,
    val members: List<RecentWinnerFriend>,
    val recentDescription: String,
    val recentTitle: String,
    val title: String
) : Parcelable {

    companion object {
        /**
         * Returns a new hard-coded item on each call. All three members share id 2 and the same
         * createdAt string. The second member has avatarUrls null, the case the nullable field
         * allows. The first and third have isWinner true with 3 cups each. The user is passed by
         * position after named arguments, which Kotlin accepts only because it stays in its
         * declared third slot.
         */
        fun createStub(): RecentWinnersItem {
            return RecentWinnersItem(
                description = "7 classes per week for 5 weeks",
                id = 0,
                members = listOf(
                    RecentWinnerFriend(
                        cups = 3,
                        isWinner = true,
                        RecentWinnerUser(
                            avatarUrls = Images(
                                s3_square_256 = "https://api-stage.fitness.example/media/cache/resolve/s3_square_256/default/0001/59/3c522e7fd45fe541fdfc0fe9a2d6dbc74816a643.png"
                            ),
                            createdAt = "20220930T100535",
                            id = 2,
                            nickname = "Me"
                        )
                    ),
                    RecentWinnerFriend(
                        cups = 1,
                        isWinner = false,
                        RecentWinnerUser(
                            avatarUrls = null,
                            createdAt = "20220930T100535",
                            id = 2,
                            nickname = "api_test_user"
                        )
                    ),
                    RecentWinnerFriend(
                        cups = 3,
                        isWinner = true,
                        RecentWinnerUser(
                            avatarUrls = Images(
                                s3_square_256 = "https://api-stage.fitness.example/media/cache/resolve/s3_square_256/default/0001/59/96e77843e2f1176bb608cc1dc51dce3935127148.png"
                            ),
                            createdAt = "20220930T100535",
                            id = 2,
                            nickname = "winner@mail.example"
                        )
                    )
                ),
                recentDescription = "Weekly Goals: 5 classes per week for 30 days",
                recentTitle = "Recent Winners - jane roe, winner@mail.example",
                title = "Natasha and Alice are the super-winners!"
            )
        }
    }
}
