/*
 * Drives the login screen: it keeps the typed login and password in state, signs in by email or
 * with an OAuth token, and then loads the account before reporting success. Both login paths call
 * the auth repository on the IO dispatcher and hand the response to userInfoLoad. userInfoLoad
 * stores the access token, fetches the user, challenges, packages and subscriptions, and publishes
 * the user and subscriptions to the shared app State. A failure in the steps it does not guard
 * emits a ShowError effect, while a full run emits SuccessLogged.
 */
package com.valbelia.stretchit.app.lobby.login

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
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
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

class LoginViewModel(
    val appState: State,
    private val authRepository: AuthRepository,
    private var dataService: DataServicing,
    private val userRepository: UserRepository,
    private val packagesRepository: PackagesRepository,
    private val cacheRepository: CacheRepository,
    private val purchasesRepository: PurchasesRepository,
    private val programsUseCase: ProgramsUseCase,
    private val paywallRepository: PaywallRepository,
    private val localeRepository: LocaleRepository,
    private val billingRepository: BillingRepository,
) : MviViewModel<LoginContract.State, LoginContract.Event, LoginContract.Effect>() {

    /**
     * Stays null until an auth response is processed; it is written from an IO coroutine and read
     * through isNeedOpenOnBoarding from the caller's thread.
     */
    @Volatile
    private var isNew: Boolean? = null
    /**
     * Starts with an empty login and password and no loading.
     */
    override val _state = MutableStateFlow(LoginContract.State("", "", false))
    /**
     * Each login path sets this, so the SignInSuccess event reports the method of the current
     * login.
     */
    @Volatile
    private var type = SignTypes.email

    /**
     * Field edits only copy the changed value into state; event types not matched here are
     * ignored.
     */
    override fun event(event: LoginContract.Event) {
        when (event) {
            is LoginContract.Event.ChangeLogin -> {
                _state.update {
                    it.copy(login = event.login)
                }
            }
            is LoginContract.Event.ChangePassword -> {
                _state.update {
                    it.copy(password = event.password)
                }
            }
            LoginContract.Event.LogIn -> loginWithEmail()
            is LoginContract.Event.SignWithOAuth -> {
                loginWithService(event.token, event.type)
            }
            else -> {}
        }
    }

    /**
     * The login and password are read from state when the coroutine runs, not when the tap
     * happens. This path always passes isNew as false, so onboarding is never requested after an
     * email login.
     */
    private fun loginWithEmail() {
        sendTapButtonEvent(ViewScreens.SIGN_IN, "email")
        type = SignTypes.email
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            // An exception from signIn or from reading data lands in onFailure, which clears
            // loading itself because userInfoLoad is not reached.
            runCatching {
                authRepository.signIn(
                    state.value.login,
                    state.value.password
                ).data
            }.onSuccess {
                userInfoLoad(it, false)
            }.onFailure {
                _effect.emit(LoginContract.Effect.ShowError(it))
                setLoading(false)
            }
        }
    }

    /**
     * The parameter shadows the field, so this.type is needed to record the method for the
     * SignInSuccess event.
     */
    private fun loginWithService(token: String, type: SignTypes) {
        this.type = type
        // The server receives the enum constant's name as the provider type.
        val params = OAuthDto(token, type.name)
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                authRepository.oauth(params).data
            }.onSuccess {
                // Unlike the email path, isNew comes from the server response.
                userInfoLoad(it, it.isNew)
            }.onFailure {
                _effect.emit(LoginContract.Effect.ShowError(it))
                setLoading(false)
            }
        }
    }

    private fun setLoading(flag: Boolean) {
        _state.update {
            it.copy(isLoading = flag)
        }
    }

    /**
     * The access token is stored before the user, challenge, package and subscription requests
     * below are made.
     */
    private suspend fun userInfoLoad(it: AuthResponse, isNew: Boolean) {
        this.isNew = isNew
        dataService.setAccessToken(it.ApiKey)
        BehavioralActionEvent(BehavioralActions.SignInSuccess(type))

        runCatching {
            billingRepository.attachAppAccountToken()

            val user = userRepository.selfUser().data
            val locale = user.locale
            // The interceptor locale is set only while loading and is reset to null on both
            // success and failure.
            AppInterceptor.currentLocale = locale

            val challenges = withContext(Dispatchers.IO) {
                programsUseCase
                    .challenges()
                    .data
            }

            val packages = withContext(Dispatchers.IO) {
                packagesRepository
                    .packagesAll().data
            }

            // A pending trial receipt is sent instead of a plain subscriptions request
            val subs = withContext(Dispatchers.IO) {
                // A failing subscription or receipt call does not abort login; subs just becomes
                // null and is still passed to setSubs.
                val response = try {
                    if (QuizeStore.trialReceipt != null) {
                        purchasesRepository.sendReceipt(ReceiptRequest(QuizeStore.trialReceipt!!))
                    } else {
                        purchasesRepository.getSubscriptions()
                    }
                } catch (e: Exception) {
                    null
                }
                response?.dataSafely
            }
            val store = Store(challenges, packages, user, subs)
            appState.setSubs(store.subs)
            // A failure to cache packages is ignored.
            runCatching { cacheRepository.savePackages(store.packages) }

            // The receipt is checked again here, so a pending trial also asks the app to show a
            // program.
            if (QuizeStore.trialReceipt != null) {
                dataService.setRequireAction(RequireAction.SHOW_PROGRAM)
            }

            // Crashlytics, OneSignal and paywall update errors are swallowed. They are kept apart
            // from the main paywall load so that one step's failure does not skip the other.
            runCatching {
                val id = store.user.id.toString()
                FirebaseCrashlytics.getInstance().setUserId(id)
                OneSignalWrapper.login(id)

                paywallRepository.update()
            }
            runCatching {
                paywallRepository.loadAndSaveMainPaywall()
            }

            appState.setUser(store.user)
            AppInterceptor.currentLocale = null

            _effect.emit(LoginContract.Effect.SuccessLogged)
        }
            .exceptionOrNull()
            ?.let {
                AppInterceptor.currentLocale = null
                _effect.emit(LoginContract.Effect.ShowError(it))
            }
        // Runs after both success and failure, so the spinner always stops once loading finishes.
        setLoading(false)
    }

    fun changeLocale(locale: String) {
        localeRepository.changeAppLocale(locale)
    }

    /**
     * Returns false until a login response has been processed.
     */
    fun isNeedOpenOnBoarding(): Boolean {
        return isNew ?: false
    }

    /**
     * Groups the loaded results; only subs may be null, when the subscriptions step failed.
     */
    class Store(
        val challenges: List<ProgramsGroup>,
        val packages: List<Package>,
        val user: User,
        val subs: SubscriptionsWrapper?,
    )
}
