/*
 * Defines a closed set of commands for the host, some carrying data such as an error, text, a deep
 * link, a lesson or upgrade offers, and some carrying nothing. Because the class is sealed, a
 * `when` over HostCommand can be exhaustive, so every such `when` must handle any new subtype.
 */
package com.valbelia.stretchit.app.host.dataset

import androidx.annotation.StringRes
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import com.valbelia.stretchit.utils.DeepLink

sealed class HostCommand {
    /**
     * Subtypes with data are plain classes, not data classes, so equality is by identity: two
     * ShowMessage instances with the same text are not equal.
     */
    class ShowError(val error: Exception) : HostCommand()
    class ShowMessage(val text: String) : HostCommand()
    /**
     * Carries a string resource id rather than resolved text, so the receiver looks it up in its
     * own resources; the annotation lets lint flag ids that are not string resources.
     */
    class ShowMessageRes(@StringRes val textRes: Int) : HostCommand()
    class HandleDeepLink(val deepLink: DeepLink) : HostCommand()
    class ShowPaywall(val isWebNeed: Boolean) : HostCommand()
    class ShowSalePopup(val apiKey: String) : HostCommand()
    class OpenJoinedProgram(val joinedWrapper: JoinedChallengeWrapper) : HostCommand()
    class OpenGlobalFilter(val lessonsIds: Set<Int>, val programsIds: Set<Int>) : HostCommand()
    class OpenLesson(val lesson: Lesson) : HostCommand()
    class ShowLeaderBoardFinished(val leaderBoard: LeaderBoard) : HostCommand()
    /**
     * Commands without data are data objects, so each is a single instance with a readable
     * toString and can be matched by `is` or by equality.
     */
    data object UpgradeWeb : HostCommand()
    class UpgradeGoogle(val offer: UpgradeOffer) : HostCommand()
    data object LogIn : HostCommand()
    data object ShowNewSearchAndCompetitionsForOldSearch : HostCommand()
    data object ShowConfirmEmailDialog : HostCommand()
    data object OpenNewFeatureLocalizationScreen : HostCommand()
    data object ShowFeatureDialog : HostCommand()
    data object OpenOnboarding : HostCommand()
    data object DisableBanner : HostCommand()
    data object OpenSubscribeScreen : HostCommand()
    data object ShowPaywallAfterCompletedTrial : HostCommand()
    data object ShowSubscriptionAlert : HostCommand()
    data object ShowPreferredSubscription : HostCommand()
    /**
     * allUpgradeOptions may be null while allSubs may not, so a receiver has to handle a missing
     * options list but always gets a subscription list, possibly empty.
     */
    class ShowUpgradePopup(
        val offer: UpgradeOffer,
        val allUpgradeOptions: List<UpgradeOffer>?,
        val current: SubscriptionObj,
        val allSubs: List<SubscriptionObj>,
    ) : HostCommand()
}
