/*
 * The activity shows the Compose settings screen and turns the view model's one-shot effects into
 * navigation, dialogs and toasts, while UI events go back through viewModel::event. Callers use
 * start, which parks the invite list in a companion field. The lazy invites property takes that
 * list once and clears it, and onCreate hands it to viewModel.init. The Google subscription path
 * sets a flag before opening the store, so that onRestart can resume account deletion when the
 * user comes back. Any later change to the host back stack closes the screen.
 */
package com.valbelia.stretchit.app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.app.competition.create.CompetitionCreateContract
import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionPopup
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.app.settings.edit_profile.EditProfileActivity
import com.valbelia.stretchit.app.settings.faq.FAQActivity
import com.valbelia.stretchit.app.settings.language.LanguageActivity
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivity
import com.valbelia.stretchit.app.settings.settings.SettingsContract
import com.valbelia.stretchit.app.settings.settings.SettingsScreen
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsActivity
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsActivity : FragmentActivity() {

    /**
     * Evaluated on first access, in onCreate. It takes the parked list and nulls the container, so
     * the companion no longer holds it and the next start call has to supply its own. If nothing
     * was parked, the result is an empty list.
     */
    private val invites by lazy {
        try {
            invitesContainer.orEmpty().also {
                invitesContainer = null
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Set to true only by openStoreSubscriptions just before the store is opened. onRestart reads
     * it and clears it, so deletion resumes only once.
     */
    private var isNeedDeleteAccount = false

    /**
     * Registered as a field initializer so the launcher exists before the activity is started. A
     * null result shows nothing. Otherwise the popup gets the competition's invitation URL and
     * text. newInstance can return null, hence the safe call on show.
     */
    private val createCompetitionContract = registerForActivityResult(
        CompetitionCreateContract()
    ) { competition: CompetitionV2? ->
        if (competition != null) {
            val popup = CreatedCompetitionPopup
                .newInstance(
                    competition.invitationUrl,
                    competition.invitationText
                )
            popup?.show(supportFragmentManager, "CreatedCompetitionPopup")
        }
    }

    internal val viewModel by viewModel<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState makes SettingsScreen recompose with each new state value.
            val state = viewModel.state.collectAsState()
            SettingsScreen(
                state.value,
                viewModel::event
            )
        }
        sendViewScreenEvent(ViewScreens.SETTINGS)
        // Reading invites here triggers the lazy take-and-clear. A recreated activity finds the
        // container already null, so it passes an empty list.
        viewModel.init(invites)
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts when it starts again,
            // so effects are not turned into dialogs or activity starts while it is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { makeEffect(it) }
            }
        }
        // Close the screen as soon as the host back stack changes after its current value
        hostBackStack
            .drop(1)
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Receives each effect collected in onCreate and performs the matching UI action for it.
     */
    internal fun makeEffect(effect: SettingsContract.Effect) {
        when (effect) {
            is SettingsContract.Effect.OnBackPressed -> {
                finish()
            }

            is SettingsContract.Effect.Logout -> {
                // finishAffinity closes this activity and those below it in the task. With
                // NEW_TASK and CLEAR_TASK, BootstrapActivity then starts in a fresh task with
                // nothing to go back to.
                finishAffinity()
                val intent = Intent(this, BootstrapActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }

            is SettingsContract.Effect.ShowInvites -> {
                showInvites()
            }

            is SettingsContract.Effect.OpenFaq -> {
                startActivity(Intent(this, FAQActivity::class.java))
            }

            is SettingsContract.Effect.OpenEditProfile -> {
                startActivity(Intent(this, EditProfileActivity::class.java))
            }

            is SettingsContract.Effect.OpenNotifications -> {
                startActivity(Intent(this, NotificationsActivity::class.java))
            }

            is SettingsContract.Effect.OpenContactUs -> {
                startActivity(Intent(this, ContactUsActivity::class.java))
            }

            is SettingsContract.Effect.OpenAboutScreen -> {
                sendViewScreenEvent(ViewScreens.ABOUT_STRETCHIT)
                openCustomTab(ExternalLink.About.url)
            }

            is SettingsContract.Effect.OpenSubscriptions -> {
                startActivity(Intent(this, SubscriptionsActivity::class.java))
            }

            is SettingsContract.Effect.LogoutAsk -> {
                sendTapButtonEvent(ViewScreens.SETTINGS, "logout")
                // Logout takes two steps. LogoutAsk only shows this dialog, and only the Yes
                // button clears the home banner and sends LogoutConfirm. No sends nothing to the
                // view model.
                getAlertDialogBuilder()
                    .setTitle(R.string.settings_logout_title)
                    .setMessage(R.string.settings_logout_confirm)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        sendTapButtonEvent(ViewScreens.SETTINGS, "logout-yes")
                        HomeFragment.clearBanner()
                        viewModel.event(SettingsContract.Event.LogoutConfirm)
                    }
                    .setNegativeButton(R.string.no) { _, _ ->
                        sendTapButtonEvent(ViewScreens.SETTINGS, "logout-no")
                    }
                    .show()
            }

            is SettingsContract.Effect.ShowError -> {
                showErrorMessage(effect.error)
            }

            is SettingsContract.Effect.ShowText -> {
                CustomToast.show(this, effect.res)
            }

            is SettingsContract.Effect.ShowLanguagesDialog -> {
                startActivity(Intent(this, LanguageActivity::class.java))
            }

            is SettingsContract.Effect.CancelSubscriptionsAsk -> {
                showSubsDialog()
            }
        }
    }

    /**
     * Runs when the activity returns from the stopped state, for example after one of the screens
     * opened above or the Play Store closes, so the view model is asked to refresh. The flag is
     * cleared before the event is sent, so a later restart does not repeat the deletion request.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.event(SettingsContract.Event.RestartScreen)

        if(isNeedDeleteAccount) {
            isNeedDeleteAccount = false
            viewModel.event(
                SettingsContract.Event.DeleteAccountClick(true)
            )
        }
    }

    private fun showInvites() {
        sendTapButtonEvent(ViewScreens.SETTINGS, "start-competition")
        createCompetitionContract.launch(Unit)
    }

    /**
     * Picks a dialog by the number of subscriptions and the payment system. If subscription is
     * null, nothing is shown. With more than one subscription, the dialog only informs, and OK
     * cancels deletion. With exactly one, Stripe, PayPal and Chargebee let the user confirm
     * deletion directly. iTunes only allows cancelling. Google offers the store subscriptions
     * page.
     */
    private fun showSubsDialog() {
        val subObjs = viewModel.subscription ?: return
        if (subObjs.count() > 1) {
            getAlertDialogBuilder()
                .setTitle(R.string.settings_active_subscriptions_title)
                .setMessage(R.string.settings_active_subscriptions_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.event(SettingsContract.Event.CancelDeleteAccount)
                }
                .show()
        } else {
            // An empty list has a count of 0, so it reaches this branch and returns here without a
            // dialog.
            val subs = subObjs.firstOrNull() ?: return
            when (subs.paymentSystem) {
                PaymentMethod.stripe,
                PaymentMethod.paypal,
                PaymentMethod.chargebee -> {
                    getAlertDialogBuilder()
                        .setMessage(R.string.settings_subscription_stripe_paypal)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            viewModel.event(SettingsContract.Event.DeleteAccountClick(true))
                        }
                        .setNegativeButton(R.string.no) { _, _ ->
                            viewModel.event(SettingsContract.Event.CancelDeleteAccount)
                        }
                        .show()
                }

                PaymentMethod.itunes -> {
                    getAlertDialogBuilder()
                        .setMessage(R.string.settings_subscription_itunes)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            viewModel.event(SettingsContract.Event.CancelDeleteAccount)
                        }
                        .show()
                }

                PaymentMethod.google -> {
                    getAlertDialogBuilder()
                        .setMessage(R.string.settings_subscription_google)
                        .setPositiveButton("Play Market") { _, _ ->
                            openStoreSubscriptions()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                            viewModel.event(SettingsContract.Event.CancelDeleteAccount)
                        }
                        .show()
                }

                // With no payment system, no dialog appears and neither DeleteAccountClick nor
                // CancelDeleteAccount is sent.
                null -> Unit
            }
        }
    }

    /**
     * The flag is set before startActivity so it is already true when onRestart runs on return. If
     * starting the view intent throws, for example when no app can handle it, the flag is reset so
     * deletion is not resumed.
     */
    private fun openStoreSubscriptions() {
        try {
            val playStoreLink = "https://play.google.com/store/account/subscriptions"
            val uri = Uri.parse( playStoreLink )
            isNeedDeleteAccount = true
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e : Exception) {
            isNeedDeleteAccount = false
        }
    }

    companion object {
        /**
         * A static holder that lives as long as the process and is shared by every instance. start
         * overwrites it, and the lazy invites property clears it.
         */
        private var invitesContainer: List<InviteV2>? = null

        /**
         * Invites travel through the static field rather than Intent extras. An activity launched
         * without this method reads an empty list.
         */
        fun start(context: Context, invites: List<InviteV2>) {
            val intent = Intent(context, SettingsActivity::class.java)
            invitesContainer = invites
            context.startActivity(intent)
        }
    }

}
