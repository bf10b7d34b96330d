/*
 * Runs the subscription purchase flow for the start-trial screen and keeps the shared user and
 * package state in step with it. A purchase first reads the billing history: a monthly request
 * from someone who already owns the yearly plan becomes a restore, and a yearly request from a
 * monthly owner becomes an in-place upgrade. Any other request is a normal billing purchase,
 * followed by sending the receipt to the backend and reloading the user. Results go to `state`,
 * and then either to `purchaseState` (loading and error, plus success on the upgrade path) or to
 * `listener`, depending on the path taken.
 */
package com.valbelia.stretchit.app.on_boarding.start_trial

import android.app.Activity
import android.os.Build
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.subscribe.SubscribeListener
import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.utils.Res
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every purchase path ends by pushing fresh data into `state.user` and `state.packages`, so
 * screens that observe those streams update without reading the view model.
 */
class StartTrialViewModel(
    private val billing: RxBilling,
    private val state: State,
    private val userRepository: UserRepository,
    private val purchaseRepository: PurchasesRepository,
    private val packagesRepository: PackagesRepository
) : BaseViewModel() {

    /**
     * Gets the final `Res` from the plain-purchase and restore paths; the upgrade path reports
     * only through `purchaseState`. While this is null, those results reach only `state`.
     */
    var listener: SubscribeListener<List<Package>>? = null
    /**
     * False while no user is loaded, because a null trial status never equals
     * `TrialStatus.inactive`.
     */
    val trial: Boolean
        get() = state.user.value?.trial == TrialStatus.inactive

    /**
     * `purchase` sets this to loading. `upgradePurchase` and `fetchSubscriptions` later post an
     * error or a success with no payload. The plain-purchase path writes it again only on error.
     */
    val purchaseState = MutableLiveData<Data<RxBilling.PurchaseResult>>()

    /**
     * Checks the history, then asks billing to update to the yearly product. Owning the yearly
     * product, or owning no monthly product, stops the upgrade with an error. A history result
     * that is neither Fail nor Success skips both checks and goes straight to the update.
     */
    private suspend fun upgradePurchase(activity: Activity) {
        purchaseState.postValue(Data.loading())
        log(this, "upgrade1")
        val history = billing.getPurchaseHistory()
        if (history is RxBilling.PurchaserInfoResult.Fail) {
            purchaseState.postValue(Data.error(history.error))
            log(this, "upgrade history fail")
            return
        } else if (history is RxBilling.PurchaserInfoResult.Success) {
            val list = history.info
            if (list.any { it.productId == "bundle5.12months.subscription.app"}) {
                purchaseState.postValue(Data.error(Exception("You already have year subscription")))
                log(this, "upgrade history You already have year subscription")
                return
            }
            if (list.none{it.productId == "bundle5.1month.subscription.app"}) {
                purchaseState.postValue(Data.error(Exception("You don't have a monthly subscription")))
                log(this, "You don't have a monthly subscription\"")
                return
            }
        }
        // Cancelled, ProductNotFound and ProductNotPaid all become the same "Upgrade error"; only
        // Fail carries the billing library's own error.
        when (val it =
            billing.purchaseUpdate("bundle5.12months.subscription.app", activity)) {
            is RxBilling.PurchaseResult.Cancelled ->
                purchaseState.postValue(Data.error(Exception("Upgrade error")))
            is RxBilling.PurchaseResult.ProductNotFound ->
                purchaseState.postValue(Data.error(Exception("Upgrade error")))
            is RxBilling.PurchaseResult.ProductNotPaid ->
                purchaseState.postValue(Data.error(Exception("Upgrade error")))
            is RxBilling.PurchaseResult.Fail -> purchaseState.postValue(Data.error(it.error))
            is RxBilling.PurchaseResult.Success -> {
                StretchitApplication.firebaseLogger
                    .logEvent("FIX_PURCHASE", bundleOf(
                        "os" to "android (${Build.VERSION.SDK_INT})",
                        "app_version" to "3.6.0",
                        "email" to state.user.value?.email,
                        "place" to "SubscribeViewModel.purchaseUpdate() -> sendReceipt",
                        "device" to "${Build.BRAND}, ${Build.DEVICE}, ${Build.MODEL}",
                        "upgradeGoogle.purchase" to Gson().toJson(PurchaseInfo(
                            purchaseToken = it.purchaseToken ?: "",
                            productId = it.productId))
                    )
                )
                // Only the new yearly token is sent here. The backend reply is the updated package
                // list, and on failure it is an empty list with an error.
                val res = sendReceipt(listOf(PurchaseInfo(
                    purchaseToken = it.purchaseToken ?: "",
                    productId = it.productId
                )))
                // A null or empty reply makes `fetchSubscriptions` reload packages from the
                // repository. A non-empty reply, for example two packages, is published as it is
                // and skips that request.
                withContext(Dispatchers.Main) {
                    when (val v = res.value) {
                        null -> fetchSubscriptions()
                        emptyList<Package>() -> fetchSubscriptions()
                        else -> fetchSubscriptions(v)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reloads the user first and stops with a posted error if that fails, so packages are never
     * fetched for a stale user. Passing `packagesList` replaces the package request with the given
     * list.
     */
    private suspend fun fetchSubscriptions(packagesList: List<Package>? = null) {
        val userData = when (val it = userRepository.selfUser()) {
            is NetworkResponse.ApiError -> handleError(it)
            is NetworkResponse.NetworkError -> handleError(it)
            is NetworkResponse.Success -> Data(Status.Success, it.body)
            is NetworkResponse.UnknownError -> handleError(it)
        }
        if (userData.status != Status.Success) {
            purchaseState.postValue(Data(Status.Error, null, userData.error))
            return
        }
        // A successful response with a null body returns here without posting anything, so
        // `purchaseState` stays at loading.
        state.user.onNext(userData.data ?: return)

        val packageData = if (packagesList != null) {
            Data(Status.Success, packagesList)
        } else {
            when (val it = packagesRepository.packages()) {
                is NetworkResponse.ApiError -> handleError(it)
                is NetworkResponse.NetworkError -> handleError(it)
                is NetworkResponse.Success -> Data(Status.Success, it.body)
                is NetworkResponse.UnknownError -> handleError(it)
            }
        }
        // Packages are published whenever data is present, even if the status is not Success.
        packageData.data?.let {
            state.packages.onNext(it)
        }
        if (packageData.status != Status.Success) {
            purchaseState.postValue(Data(Status.Error, null, packageData.error))
        }
        // When the package data is null, the flow stops here after the error above. Otherwise a
        // Success with no payload ends the loading state.
        state.packages.onNext(packageData.data ?: return)
        purchaseState.postValue(Data(Status.Success, null))
    }

    /**
     * Logs the attempt, then sets loading with `value` rather than `postValue`, so this must be
     * called on the main thread. Everything after that runs in `viewModelScope`.
     */
    fun purchase(activity: Activity, productId: String) {
        StretchitApplication.firebaseLogger
            .logEvent("FIX_PURCHASE", bundleOf(
                "os" to "android (${Build.VERSION.SDK_INT})",
                "app_version" to "3.6.0",
                "email" to state.user.value?.email,
                "place" to "StartTrialViewModel.purchase(Activity, String)",
                "device" to "${Build.BRAND}, ${Build.DEVICE}, ${Build.MODEL}",
                "product" to productId
            )
        )
        purchaseState.value = Data.loading()
        viewModelScope.launch {
            // Starts empty, so a failed history lookup still falls through to a plain purchase,
            // after the history error has been posted.
            var history = emptyList<PurchaseInfo>()
            when (val info = billing.getPurchaseHistory()) {
                is RxBilling.PurchaserInfoResult.Fail -> purchaseState.postValue(Data.error(info.error))
                is RxBilling.PurchaserInfoResult.Success -> history = info.info
                else -> {}
            }
            // Switching between the monthly and yearly plan goes through restore or upgrade instead of a new purchase
            if (productId == "bundle5.1month.subscription.app" && history.any{it.productId == "bundle5.12months.subscription.app"}) {
                // The yearly plan is already owned, so the purchase is not made; a restore
                // re-syncs it and reports through `listener`.
                log(this, "downgrade wanted")
                restore()
                return@launch
            }
            if (productId == "bundle5.12months.subscription.app" && history.any{it.productId == "bundle5.1month.subscription.app"}) {
                // Hands off to the upgrade path, which reports through `purchaseState` and never
                // calls `listener`.
                log(this, "upgrade want")
                upgradePurchase(activity)
                return@launch
            }
            val it = billing.purchase(productId, activity)
            // Only Fail is treated as an error. Every other outcome is wrapped as success and
            // sorted out by the equality checks below.
            val data = when (it) {
                is RxBilling.PurchaseResult.Cancelled -> Data.success(it)
                is RxBilling.PurchaseResult.Fail -> Data.error<RxBilling.PurchaseResult>(it.error)
                is RxBilling.PurchaseResult.ProductNotFound -> Data.success(it)
                is RxBilling.PurchaseResult.Success -> Data.success(it)
                is RxBilling.PurchaseResult.ProductNotPaid -> Data.success(it)
            }
            StretchitApplication.firebaseLogger
                .logEvent("FIX_PURCHASE", bundleOf(
                    "os" to "android (${Build.VERSION.SDK_INT})",
                    "app_version" to "3.6.0",
                    "email" to state.user.value?.email,
                    "place" to "StartTrialViewModel.purchase(Activity, String) callback",
                    "device" to "${Build.BRAND}, ${Build.DEVICE}, ${Build.MODEL}",
                    "product" to Gson().toJson(it),
                )
            )
            // `viewModelScope` runs on the main dispatcher, so `value` can be set directly here.
            if (data.isError()) {
                purchaseState.value = data
                listener?.onSubscribeResult(Res(emptyList(), data.error))
                return@launch
            }
            // A cancelled or unpaid purchase reaches the listener as an empty list with a
            // "Canceled" error, and no receipt is sent.
            if (data.data == RxBilling.PurchaseResult.Cancelled) {
                listener?.onSubscribeResult(Res(emptyList(), Exception("Canceled")))
                return@launch
            }
            if (data.data == RxBilling.PurchaseResult.ProductNotPaid) {
                listener?.onSubscribeResult(Res(emptyList(), Exception("Canceled")))
                return@launch
            }
            if (data.data == RxBilling.PurchaseResult.ProductNotPaid) {
                listener?.onSubscribeResult(Res(emptyList(), Exception("Canceled")))
                return@launch
            }
            // After a Success, only that purchase's token is sent. Any other outcome that gets
            // this far, such as ProductNotFound, resends the whole billing history through
            // `callHistory`.
            var packagesRes =
                if (it is RxBilling.PurchaseResult.Success)
                    sendReceipt(listOf(PurchaseInfo(it.purchaseToken ?: "", it.productId)))
                else callHistory()
            // A failed user refresh is only logged, and the listener still receives the package
            // result.
            when (val self = userRepository.selfUser()) {
                is NetworkResponse.Success -> {
                    log(this, "success update me")
                    state.user.onNext(self.body)
                }
                is NetworkResponse.ApiError -> {
                    log(this, "ApiError update me ${self.body.message}")
                }
                is NetworkResponse.NetworkError -> {
                    log(this, "NetworkError update me ${self.error.message}")
                }
                is NetworkResponse.UnknownError -> {
                    log(this, "UnknownError update me ${self.error?.message}")
                }
            }
            packagesRes.value?.let {
                state.packages.onNext(it)
            }
            listener?.onSubscribeResult(packagesRes)
        }
    }

    /**
     * Turns each backend response into a `Res`. Failures carry an empty list plus the error, so
     * callers check `value` and the error instead of handling exceptions.
     */
    private suspend fun sendReceipt(
        items: List<PurchaseInfo>,
    ): Res<List<Package>> =
        when (val it = purchaseRepository.sendReceipt(ReceiptRequest(items))) {
            is NetworkResponse.ApiError -> Res(emptyList(), it.body.asError)
            is NetworkResponse.NetworkError -> Res(emptyList(), it.error)
            is NetworkResponse.Success -> Res(it.body.items)
            is NetworkResponse.UnknownError -> Res(emptyList(), it.error)
        }

    /**
     * Sends the entire purchase history as one receipt request. A billing failure returns at once
     * with an empty list, and the backend is not called.
     */
    private suspend fun callHistory(): Res<List<Package>> {
        when (val it = billing.getPurchaseHistory()) {
            is RxBilling.PurchaserInfoResult.Fail -> return Res(emptyList(), it.error)
            is RxBilling.PurchaserInfoResult.Success -> {
                when (val res = purchaseRepository.sendReceipt(
                    ReceiptRequest(
                        it.info
                    )
                )) {
                    is NetworkResponse.ApiError ->
                        return Res(emptyList(), res.body.asError)
                    is NetworkResponse.NetworkError ->
                        return Res(emptyList(), res.error)
                    is NetworkResponse.Success ->
                        return Res(res.body.items)
                    is NetworkResponse.UnknownError ->
                        return Res(emptyList(), res.error)
                }
            }
        }
    }

    /**
     * Resends the history, publishes the packages, refreshes the user and then notifies
     * `listener`, in that order. It never touches `purchaseState`, so a loading state set by
     * `purchase` before a redirected downgrade is left in place.
     */
    fun restore() {
        viewModelScope.launch {
            val packagesRes = callHistory()
            packagesRes.value?.let {
                state.packages.onNext(it)
            }
            log(this, "restore 1")
            when (val self = userRepository.selfUser()) {
                is NetworkResponse.Success -> {
                    log(this, "success update me")
                    state.user.onNext(self.body)
                }
                is NetworkResponse.ApiError -> {
                    log(this, "ApiError update me ${self.body.message}")
                }
                is NetworkResponse.NetworkError -> {
                    log(this, "NetworkError update me ${self.error.message}")
                }
                is NetworkResponse.UnknownError -> {
                    log(this, "UnknownError update me ${self.error?.message}")
                }
            }
            log(this, "restore2")
            // The listener gets the package result even if the user refresh above failed.
            listener?.onSubscribeResult(packagesRes)
        }
    }


}
