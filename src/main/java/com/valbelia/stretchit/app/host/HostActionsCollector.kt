/*
 * Collects the host view model's action flow and turns each HostCommand into a visible effect on
 * HostActivity: opening other screens, starting the paywall, asking for subscription upgrades,
 * showing messages and popups, and switching hint views. Because it uses collectLatest, a new
 * command cancels the handling of the previous one if that handling is still suspended. Each
 * command is handled on the main thread, since the branches touch views, the fragment manager and
 * startActivity. Through viewModel.isForOld and the binding's hint views, it shares state with
 * SearchNewPlaceHintContent and CompetitionNewTabHintContent.
 */
package com.valbelia.stretchit.app.host

import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedActivity
import com.valbelia.stretchit.app.filter.global.GlobalFilterActivity
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.dataset.HostCommand
import com.valbelia.stretchit.app.host.views.stayInTouchPopup
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.localization_pt_popup.NewFeatureLocalizationPopupActivity
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsActivity
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.app.web_sale.SaleBottomPopup
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.showMessageClassic

internal class HostActionsCollector(
    private val activity: HostActivity
) {
    /**
     * This call suspends for as long as the flow is collected, so it must run in a coroutine that
     * lives as long as the activity should react. The scope argument is used here only as the
     * receiver of log.
     */
    suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.actionFlow
            .collectLatest { action ->
                scope.log(action.javaClass.simpleName)
                // The collecting coroutine may run on another dispatcher, but view visibility,
                // fragment transactions and startActivity must happen on the main thread.
                withContext(Dispatchers.Main) {
                    // Paywall commands differ in where the web flag comes from.
                    // OpenSubscribeScreen and ShowPaywallAfterCompletedTrial read it from the view
                    // model state when the command is handled, while ShowPaywall carries its own
                    // isWebNeed.
                    when (action) {
                        is HostCommand.DisableBanner -> HomeFragment.disableBanner()
                        is HostCommand.OpenSubscribeScreen -> activity.startPaywall(
                            isWebNeed = activity.viewModel.state.isNeedWebUpdate()
                        )

                        is HostCommand.UpgradeGoogle -> {
                            // Upgrades go through subscribeViewModel, not the host view model.
                            // This branch passes the offer from the command, while UpgradeWeb
                            // needs no argument.
                            activity.subscribeViewModel.upgradeGoogle(action.offer)
                        }

                        HostCommand.UpgradeWeb -> activity.subscribeViewModel.upgradeWeb()
                        is HostCommand.HandleDeepLink -> {
                            activity.handleDeepLinking(action.deepLink)
                        }

                        is HostCommand.ShowSalePopup -> {
                            // The popup is shown only while the host is resumed. Otherwise the
                            // command is dropped and setSalePopupShowed is not called. When the
                            // popup is shown, it is marked as shown before it starts.
                            if (activity.isHostResumed) {
                                activity.viewModel.setSalePopupShowed()
                                SaleBottomPopup.start(activity.supportFragmentManager)
                            }
                        }

                        is HostCommand.ShowError -> {
                            activity.showErrorMessage(action.error)
                        }

                        is HostCommand.ShowMessage -> {
                            activity.showMessageClassic(action.text)
                        }

                        is HostCommand.ShowMessageRes -> {
                            // The string resource is resolved to text with the activity's
                            // getString when the command is handled, and shown like a ShowMessage.
                            activity.showMessageClassic(activity.getString(action.textRes))
                        }

                        is HostCommand.OpenLesson -> {
                            LessonActivity.start(
                                action.lesson,
                                activity,
                                null
                            )
                        }

                        HostCommand.ShowConfirmEmailDialog -> {
                            // Any Throwable from building or showing the popup is caught and
                            // ignored, for example DialogFragment.show after the activity state is
                            // saved. If it were not caught, it would end the collection of the
                            // action flow, so later commands would not be handled.
                            try {
                                activity.stayInTouchPopup()
                                    .show(activity.supportFragmentManager, "StayInTouchPopup")
                            } catch (e: Throwable) {
                            }
                        }

                        HostCommand.OpenOnboarding -> {
                            LoggedOnboardingActivity.start(activity)
                        }

                        // The sign-in screen is opened with its onboarding enabled.
                        HostCommand.LogIn -> SignActivity.start(
                            context = activity,
                            isShowOnBoarding = true
                        )

                        HostCommand.ShowFeatureDialog -> {}

                        is HostCommand.OpenGlobalFilter -> {
                            GlobalFilterActivity.start(
                                context = activity,
                                lessonsIds = action.lessonsIds,
                                programsIds = action.programsIds,
                                isNavigateStub = true
                            )
                        }

                        is HostCommand.ShowPaywall -> activity.startPaywall(
                            isWebNeed = action.isWebNeed
                        )

                        is HostCommand.OpenJoinedProgram -> {
                            JoinedChallengeActivity.start(
                                context = activity,
                                userProgram = action.joinedWrapper
                            )
                        }

                        // isForOld is set before the search hint appears, so that
                        // SearchNewPlaceHintContent.hideSearchHints then shows the competitions
                        // hint instead of removing the dark background. The background stays
                        // visible across both hints until CompetitionNewTabHintContent hides it.
                        HostCommand.ShowNewSearchAndCompetitionsForOldSearch -> {
                            activity.viewModel.isForOld = true
                            activity.binding.searchHint.visibility = View.VISIBLE
                            activity.binding.darkBackground.visibility = View.VISIBLE
                        }

                        HostCommand.OpenNewFeatureLocalizationScreen -> {
                            this.log("open NewFeatureLocalizationPopupActivity")
                            activity.startActivity(Intent(activity, NewFeatureLocalizationPopupActivity::class.java))
                        }
                        // The purchase deep link's outcomes: a user without a subscription gets the
                        // paywall; one with a subscription gets the subscriptions screen, which
                        // lists the plan, its upgrade options and their actions.
                        HostCommand.ShowPaywallAfterCompletedTrial -> activity.startPaywall(
                            isWebNeed = activity.viewModel.state.isNeedWebUpdate()
                        )

                        // These three commands lead to the same place, the subscriptions screen,
                        // and none of their data is passed to it.
                        HostCommand.ShowSubscriptionAlert,
                        HostCommand.ShowPreferredSubscription,
                        is HostCommand.ShowUpgradePopup -> {
                            activity.startActivity(Intent(activity, SubscriptionsActivity::class.java))
                        }

                        is HostCommand.ShowLeaderBoardFinished -> {
                            // The finished competition screen gets the leaderboard carried by the
                            // command.
                            CompetitionFinishedActivity.start(
                                context = activity,
                                leaderBoard = action.leaderBoard
                            )
                        }
                    }
                }
            }
    }
}
