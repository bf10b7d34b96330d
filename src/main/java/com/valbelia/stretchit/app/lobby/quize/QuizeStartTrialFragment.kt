/*
 * Shows the quiz flow's subscription offer screen, where the user picks a monthly or yearly plan,
 * buys or restores it, or opens the policy and terms pages. Data flows one way, from the view
 * model's LiveData and flows into the binding. Click handlers either write the chosen variant back
 * into the view model or call purchase and restore. Results come back as SubscriptionsAction
 * events. A SaveReceipt event stores the receipts in QuizeStore and moves the lobby to its next
 * step through LobbyNavigation, which the host activity supplies in onAttach.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.setVisibleOrGone
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.databinding.PaywallBinding
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEventWith
import com.valbelia.stretchit.utils.toColor
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class QuizeStartTrialFragment : ViewBindingBaseFragment<PaywallBinding>() {

    private val viewModel by inject<QuizeStartTrialViewModel>()

    /**
     * Assigned only when the host context implements LobbyNavigation. If it does not, the back
     * button or a SaveReceipt event would throw UninitializedPropertyAccessException on first
     * access.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) navigation = context
    }

    /**
     * Fires a "close" tap event on every detach, whatever the cause: back button, next step, or
     * the system removing the fragment.
     */
    override fun onDetach() {
        sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "close")
        super.onDetach()
    }

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PaywallBinding = PaywallBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Tags the screen-view event with the paywall identifier that Constants derives from the
        // view model's environment.
        sendViewScreenEventWith(
            ViewScreens.START_FREE_TRIAL,
            listOf(Pair("paywall", Constants.getPaywall(viewModel.environment)))
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The top inset pushes the back button below the status bar, and the navigation-bar inset
        // becomes bottom padding. The other padding sides are kept as they are. Returning the
        // insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.back.setMargins(top = insets.systemWindowInsetTop)
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            insets
        }

        // Highlights the selected plan with a black stroke and gives the other plan a grey one.
        // Any other value leaves both grey.
        viewModel.selectedSubscriptionVariant.observe(viewLifecycleOwner) {
            binding.monthView.setBackgroundResource(
                if (it == SubscriptionVariants.Month) R.drawable.bg_empty_black_stroke_2
                else R.drawable.bg_empty_grey_stroke_2
            )
            binding.yearView.setBackgroundResource(
                if (it == SubscriptionVariants.Yearly) R.drawable.bg_empty_black_stroke_2
                else R.drawable.bg_empty_grey_stroke_2
            )
        }

        binding.back.setOnClickListener {
            navigation.closeTrialPage()
        }

        // Each plan tap logs its analytics label and then sets the LiveData value. The observer
        // above repaints both plan frames in response.
        binding.monthView.setOnClickListener {
            sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "monthly")
            viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Month
        }

        binding.yearView.setOnClickListener {
            sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "yearly")
            viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Yearly
        }

        // The purchase needs the activity, because the billing flow is started from it. The
        // outcome arrives later through viewModel.action, not here.
        binding.mainButton.setOnClickListener {
            viewModel.purchase(requireActivity())
        }

        // LinkMovementMethod is required, or the TextView never delivers clicks to the
        // ClickableSpans below.
        binding.quickActions.movementMethod = LinkMovementMethod.getInstance()
        binding.quickActions.text = SpannableString(getString(R.string.actions))
            .apply {
                // The span ranges are character offsets into R.string.actions, so editing or
                // translating that text without moving these indices shifts which words open which
                // action.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "policy")
                            openCustomTab("https://paywall.example/privacy-policy?compact=true")
                        }

                        // The empty override skips ClickableSpan's default styling of underline
                        // and link color, so the linked words keep the TextView's own paint.
                        override fun updateDrawState(ds: TextPaint) {}
                    },
                    0,
                    14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "terms")
                            openCustomTab("https://paywall.example/terms-of-service?compact=true")
                        }

                        override fun updateDrawState(ds: TextPaint) {}
                    },
                    19,
                    35,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "restore")
                            viewModel.restore()
                        }

                        override fun updateDrawState(ds: TextPaint) {}
                    },
                    30,
                    46,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // Shows the progress overlay while loading is true and hides it otherwise. The overlay is
        // collected in the fragment's lifecycleScope, not the view's.
        viewModel.isLoading().onEach(binding.progressBarLayout::setVisibleOrGone).launchIn(lifecycleScope)

        // Collected in the view lifecycle scope, so events emitted while the view is destroyed are
        // not handled by this fragment instance.
        viewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.OpenWeViewPaywall -> {
                    // Opens the web paywall instead of the in-app offer, passing true to
                    // startPaywall.
                    requireActivity().startPaywall(true)
                }
                is SubscriptionsAction.ShowError -> {
                    val msg = it.error.message
                    // Errors mentioning "6" or "Cancel" are not shown
                    if (msg?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true && msg?.contains("Cancel") != true) {
                        showErrorMessage(it.error)
                    }
                }
                is SubscriptionsAction.ShowMessage -> {
                    // The OK button has an empty listener, so tapping it only dismisses the
                    // dialog. Because the dialog is cancellable, back or an outside tap also
                    // closes it.
                    var alert = getAlertDialogBuilder()
                    alert.setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }
                SubscriptionsAction.SuccessClose -> {
                    // do nothing
                }
                is SubscriptionsAction.SaveReceipt -> {
                    // The receipts are stored before navigation, so the next step can read them
                    // from QuizeStore. The JSON log line is for diagnostics only.
                    QuizeStore.setTrialReceipt(it.receipts)
                    log(Gson().toJson(it.receipts))
                    navigation.nextStep()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Picks the banner from the goal string resource chosen earlier in the quiz. Any unmatched
        // or unset goal falls back to banner_trial.
        binding.banner.setImageResource(when (QuizeStore.goal) {
            R.string.what_is_your_main_goal_achieve_splits -> R.drawable.trial_cover_onboarding_4
            R.string.what_is_your_main_goal_achieve_flexibility_goals -> R.drawable.trial_cover_onboarding_6
            R.string.what_is_your_main_goal_alleviate_body_aches -> R.drawable.trial_cover_onboarding_1
            R.string.what_is_your_main_goal_improve_fitness_performance -> R.drawable.trial_cover_onboarding_7
            R.string.what_is_your_main_goal_improve_health -> R.drawable.trial_cover_onboarding_2
            R.string.what_is_your_main_goal_release_stiffness -> R.drawable.trial_cover_onboarding_3
            R.string.what_is_your_main_goal_stay_young -> R.drawable.trial_cover_onboarding_5
            else -> R.drawable.banner_trial
        })
        // Renders the whole offer from one state object. The first-price and first-title fields
        // fill the month card, and the second-price and second-title fields fill the year card.
        viewModel.stateScreen.observe(viewLifecycleOwner) {
            binding.firstTitle.text = it.mainTitle
            binding.descriptionMain.text = it.description
            binding.secondTitle.text = it.trialDurationTitle
            // When isTrial is false, the trial duration title and the secondary button are hidden,
            // and the main button switches to the subscribe label.
            binding.secondTitle.isVisible = it.isTrial
            binding.secondaryButton.isVisible = it.isTrial
            binding.mainButton.setText(if (it.isTrial) R.string.trial_main_action else R.string.sub_main_action)
            binding.monthPrice.text = it.firstPrice
            binding.monthTitleView.text = it.firstSubsTitle
            binding.monthDescriptionView.text = it.firstSubsDescription
            binding.yearPrice.text = it.secondPrice
            binding.yearTitleView.text = it.secondSubsTitle
            binding.yearDescriptionView.text = it.secondSubsDescription
            binding.discount.text = it.discount
            binding.badgeYear.text = it.badgeTitle
            // The badge gets a fresh rounded background on each emission. Its fill and text colors
            // are parsed from the state with toColor, and the corner radius is 2 pixels.
            with(binding.badgeYear) {
                background = GradientDrawable().apply {
                    cornerRadius = 2f
                    setColor(it.badgeBackground.toColor())
                }
                setTextColor(it.badgeTextColor.toColor())
            }
        }
    }
}
