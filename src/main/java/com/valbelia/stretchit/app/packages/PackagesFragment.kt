/*
 * Shows the packages list as a Compose screen fed by state flows from PackagesViewModel, and turns
 * that view model's one-shot actions into navigation to LessonsActivity or into error messages.
 * Tapping a package passes a connectivity and cache check before that activity starts. The pay
 * button goes to the shared SubscribeViewModel, whose actions open the paywall or show dialogs.
 * The view model is restarted on every resume, and openPackage and openLesson let outside callers
 * ask it to open a package or lesson after a short pause.
 */
package com.valbelia.stretchit.app.packages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.app.offline.offlineDialog
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackagesFragment : Fragment() {
    /**
     * Scoped to this fragment through Koin's viewModel delegate.
     */
    private val viewModel by viewModel<PackagesViewModel>()
    /**
     * Obtained with inject rather than viewModel, so its lifetime follows the Koin definition
     * instead of this fragment's ViewModelStore.
     */
    private val subscribeViewModel by inject<SubscribeViewModel>()

    override fun onStart() {
        super.onStart()
        // Fires on every start, so coming back to this screen from another activity logs another
        // view.
        sendViewScreenEvent(ViewScreens.PACKAGES_LIST)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Ties the composition to the view lifecycle, so it is disposed when the view is destroyed
        // even if the fragment instance survives on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val packages by viewModel.packages.collectAsState()
            val buttonState by viewModel.upgradeButtonState.collectAsState()
            // Recomputed on each recomposition caused by a new upgradeButtonState value.
            val btnLabel = UserSubscriptionKt.toButtonLabel(buttonState)

            PackagesScreen(
                packages = packages,
                payButtonTitle = btnLabel,
                payClick = subscribeViewModel::upgradeButtonCommand,
                packageClick = { packageOpen(it) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The outer coroutine lives on the fragment's lifecycleScope. Collection runs only
            // while the view is at least STARTED and is cancelled when it drops below that, so
            // navigation never starts from a stopped screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionState.collect() {
                    when (it) {
                        is PackagesScreenAction.OpenPackage -> {
                            startActivity(Intent(requireContext(), LessonsActivity::class.java).apply {
                                // Package must be Serializable or Parcelable for putExtra to
                                // accept it, and LessonsActivity receives it under the "package"
                                // key.
                                putExtra("package", it.pack)
                            })
                        }
                        is PackagesScreenAction.OpenLesson -> {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LessonsActivity::class.java
                                ).apply {
                                    putExtra("package", it.pack)
                                    putExtra("lessonToOpen", it.lessonId)
                                    putExtra("eventId", it.eventId)
                                })
                        }
                        is PackagesScreenAction.Error -> showErrorMessage(it.error)
                        PackagesScreenAction.None -> {}
                        // The localized lesson_not_found text is wrapped in an Exception so it
                        // goes through the same showErrorMessage path as other errors.
                        PackagesScreenAction.PackageNotFoundError -> showErrorMessage(
                            Exception(
                                getString(
                                    R.string.lesson_not_found
                                )
                            )
                        )
                    }
                }
            }
        }
        // This collector runs on the view's lifecycleScope without repeatOnLifecycle, so
        // subscription actions are handled until the view is destroyed, even while it is
        // stopped.
        subscribeViewModel.action
            .onEach {
                when (it) {
                    is SubscriptionsAction.OpenWeViewPaywall -> {
                        // Starts the paywall from the host activity, passing true as the first
                        // argument along with the product id carried by the action.
                        requireActivity().startPaywall(true, it.productId)
                    }

                    is SubscriptionsAction.SaveReceipt -> {

                    }

                    SubscriptionsAction.SuccessClose -> {

                    }

                    is SubscriptionsAction.ShowError -> {
                        val error = it.error
                        val message = error.message
                        // Errors whose message mentions ProductNotPaid, in any letter case, open
                        // the paywall with a flag taken from isNeedWebUpdate. A null message makes
                        // the comparison false, so that error falls through to showErrorMessage.
                        if (message?.contains("ProductNotPaid", true) == true) {
                            requireContext().startPaywall(subscribeViewModel.state.isNeedWebUpdate())
                        } else showErrorMessage(error)
                    }

                    is SubscriptionsAction.ShowMessage -> {
                        // The OK button has an empty listener, so tapping it only dismisses the
                        // dialog. setCancelable(true) also lets back or outside taps close it.
                        getAlertDialogBuilder()
                            .setTitle(it.title)
                            .setMessage(it.message)
                            .setCancelable(true)
                            .setPositiveButton(
                                android.R.string.ok
                            ) { _, _ ->
                            }
                            .show()
                    }

                    SubscriptionsAction.RestoreSuccess -> {
                        restoredAlertShow()
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first, so whatever restart does is repeated every
        // time the screen returns to the foreground.
        viewModel.restart()
    }

    private fun packageOpen(p: Package) {
        // Opens the package when the device is online or the package is cached. For example, when
        // offline with an uncached package id, it shows the offline dialog (created with false)
        // through parentFragmentManager instead.
        if (requireContext().isNetworkAvailable() || viewModel.isPackageCached(p.id))
            startActivity(Intent(requireContext(), LessonsActivity::class.java).apply {
                putExtra("package", p)
            }) else requireContext().offlineDialog(false).show(parentFragmentManager, null)
    }

    fun openPackage(packageId: Int) {
        lifecycleScope.launch {
            // Runs on the fragment's lifecycleScope, not the view's, so the 150 ms pause is
            // cancelled only if the fragment itself is destroyed. The call still goes through if
            // the view is recreated during the pause.
            delay(150)
            viewModel.openPackage(packageId)
        }
    }

    /**
     * Uses the same 150 ms pause as openPackage, then passes the package id, lesson id and
     * optional event id to the view model.
     */
    fun openLesson(packageId: Int, lessonId: Int, eventId: Int?) {
        lifecycleScope.launch {
            delay(150)
            viewModel.openLesson(packageId, lessonId, eventId)
        }
    }

}
