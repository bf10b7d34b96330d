/*
 * Drives the sign-up screen: field events update the state flow, and email or OAuth sign-up calls
 * run on the IO dispatcher. Both sign-up paths end in userInfoLoad. It stores the access token,
 * loads the user, challenges, packages and subscriptions into a Store, pushes subscriptions and
 * user into the shared app State, and emits SuccessLogged or ShowError. Loading is set true before
 * each request and cleared either on auth failure or at the end of userInfoLoad. A non-null
 * QuizeStore.trialReceipt changes the sign-up tag, sends the receipt instead of fetching
 * subscriptions, and sets the SHOW_PROGRAM require action.
 */
package com.valbelia.stretchit.app.lobby.registration

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.AuthResponse
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.dto.OAuthDto
import com.valbelia.stretchit.core_lib.dto.SignUpDto
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.SignTypes
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegistrationViewModel(
    private val appState: State,
    val dataService: DataServicing,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val packagesRepository: PackagesRepository,
    private val cacheRepository: CacheRepository,
    private val purchasesRepository: PurchasesRepository,
    private val programsUseCase: ProgramsUseCase,
    private val paywallRepository: PaywallRepository,
    private val billingRepository: BillingRepository,
): MviViewModel<RegistrationContract.State, RegistrationContract.Event, RegistrationContract.Effect>() {

    /**
     * Written in userInfoLoad and read when SuccessLogged is emitted, where null is treated as
     * false.
     */
    @Volatile
    private var isNew: Boolean? = null

    /**
     * Written before the IO coroutine starts and read inside userInfoLoad on that coroutine, so it
     * is volatile for cross-thread visibility.
     */
    @Volatile
    var type: SignTypes = SignTypes.email

    /**
     * The initial state has three empty strings and loading false. The last flag is true only when
     * the pending require action is OPEN_CLASS, read with getRequireActionWithoutRemove.
     */
    override val _state: MutableStateFlow<RegistrationContract.State> = MutableStateFlow(
        RegistrationContract.State(
            "", "", "",
            false,
            dataService.getRequireActionWithoutRemove() == RequireAction.OPEN_CLASS
        )
    )


    private fun getRandomEmail(): String {
        return (1..12)
            .map { (('a'..'z') + ('A'..'Z') + ('0'..'9')).random() }
            .joinToString("") + "@test.ru"
    }

    /**
     * Returns null when the app state is not logged in. If a trial receipt exists, the response to
     * sending it is used as the subscriptions; otherwise the subscriptions are fetched directly.
     */
    private suspend fun loadSubscriptions(): SubscriptionsWrapper? = run {
        if (!appState.isLogged()) null
        else {
            if (QuizeStore.trialReceipt != null) purchasesRepository.sendReceipt(
                ReceiptRequest(QuizeStore.trialReceipt!!)
            ).dataSafely
            else purchasesRepository.getSubscriptions().dataSafely
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Username, email and password are read from the state inside the coroutine. The sign-up tag
     * is "trial_FAQ" only when a trial receipt exists, otherwise an empty string. On success the
     * account is always treated as new.
     */
    private fun signUpWithEmail() {
        sendTapButtonEvent(ViewScreens.SIGN_UP, "email")
        type = SignTypes.email
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                state.value.run {
                    authRepository.signUp(
                        SignUpDto.signUpParams(username, email, password),
                        if (QuizeStore.trialReceipt != null) "trial_FAQ" else "",
                    ).data
                }
            }.onSuccess { response ->
                userInfoLoad(AuthResponse(response.apiKey), true)
            }.onFailure { e ->
                _effect.emit(RegistrationContract.Effect.ShowError(e))
                // Loading is cleared on failure.
                setLoading(false)
            }
        }
    }
    private fun signUpWithService(token: String, type: SignTypes) {
        // Recorded so the SignUpSuccess event reports the provider. The email path sets it back
        // to email.
        this.type = type
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The provider is sent as the enum name. Unlike the email path, isNew comes from
                // the server response.
                authRepository.oauth(OAuthDto(token, type.name)).data
            }.onSuccess { response ->
                userInfoLoad(response, response.isNew)
            }.onFailure { e ->
                _effect.emit(RegistrationContract.Effect.ShowError(e))
                setLoading(false)
            }
        }
    }

    /**
     * The token is stored first so that the authenticated calls after it can use it. Any exception
     * from attaching the token, selfUser, challenges or packages skips every later step, so
     * neither subs nor user reach appState, and ShowError is emitted.
     */
    private suspend fun userInfoLoad(response: AuthResponse, isNew: Boolean) {
        dataService.setAccessToken(response.ApiKey)
        this@RegistrationViewModel.isNew = isNew
        BehavioralActionEvent(BehavioralActions.SignUpSuccess(type))
        try {
            // attach appAccountToken before purchases and /selfuser
            billingRepository.attachAppAccountToken()

            val user = userRepository.selfUser().data
            // The user's locale applies to the loads that follow. It is reset to null on both the
            // success and the failure path.
            AppInterceptor.currentLocale = user.locale
            // Constructor arguments are evaluated in order, so challenges, packages and
            // subscriptions load one after another, not in parallel.
            val store = Store(
                withContext(Dispatchers.IO) { programsUseCase.challenges().data },
                withContext(Dispatchers.IO) { packagesRepository.packagesAll().data },
                user,
                withContext(Dispatchers.IO) { loadSubscriptions() },
            )
            appState.setSubs(store.subs)
            // A cache write failure is ignored and does not stop the login.
            runCatching {
                cacheRepository.savePackages(store.packages)
            }
            // Same condition as setRequireAction below.
            if (QuizeStore.trialReceipt != null) {
                dataService.setRequireAction(RequireAction.SHOW_PROGRAM)
            }
            // These three steps share one runCatching. If Crashlytics or OneSignal throws, the
            // steps after it in this block are skipped, but the login continues.
            runCatching {
                val userId = store.user.id.toString()

                FirebaseCrashlytics.getInstance().setUserId(userId)


                OneSignalWrapper.login(userId)

                paywallRepository.update()
            }
            runCatching {
                paywallRepository.loadAndSaveMainPaywall()
            }
            // The user is set after the subscriptions, just before the success effect.
            appState.setUser(store.user)
            AppInterceptor.currentLocale = null
            _effect.emit(RegistrationContract.Effect.SuccessLogged(this.isNew ?: false))
        } catch (e: Throwable) {
            AppInterceptor.currentLocale = null
            _effect.emit(RegistrationContract.Effect.ShowError(e))

        }
        // Runs after both the success and the catch branch.
        setLoading(false)
    }
    /**
     * Resets the pending action to NONE no matter what it was.
     */
    internal fun clearRequireAction() {
        dataService.setRequireAction(RequireAction.NONE)
    }
    /**
     * Does nothing when there is no trial receipt, leaving the current action unchanged.
     */
    internal fun setRequireAction() {
        if (QuizeStore.trialReceipt != null) {
            dataService.setRequireAction(RequireAction.SHOW_PROGRAM)
        }
    }

    /**
     * Field events copy one value into the state. SignIn starts the email sign-up, and any other
     * event is ignored.
     */
    override fun event(event: RegistrationContract.Event) {
        when(event) {
            is RegistrationContract.Event.ChangeLogin -> {
                _state.update {
                    it.copy(
                        email = event.login
                    )
                }
            }
            is RegistrationContract.Event.ChangePassword -> {
                _state.update {
                    it.copy(
                        password = event.password
                    )
                }
            }
            is RegistrationContract.Event.ChangeUsername -> {
                _state.update {
                    it.copy(
                        username = event.name
                    )
                }
            }
            RegistrationContract.Event.SignIn -> {
                signUpWithEmail()
            }
            is RegistrationContract.Event.SignWithOAuth -> {
                signUpWithService(event.token, event.type)
            }
            else -> {}
        }
    }

    /**
     * Holds the results loaded by one userInfoLoad call. subs is null when the app state is not
     * logged in.
     */
    class Store(
        val challenges: List<ProgramsGroup>,
        val packages: List<Package>,
        val user: User,
        val subs: SubscriptionsWrapper?,
    )
}
