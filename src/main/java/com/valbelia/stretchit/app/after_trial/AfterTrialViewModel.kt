/*
 * Holds the after-trial screen's state as BehaviorSubjects: the package rows, whether a choice
 * exists, and the chosen package. resume wires selectedPackage into isValid and combines the
 * shared state's non-bundle packages with the selection into packages. It also requests a fresh
 * package list, and a successful result is written to state.packages, which feeds that
 * combination. confirm fills the empty subscription with the chosen package and then reloads
 * packages. dispose clears everything resume subscribed.
 */
package com.valbelia.stretchit.app.after_trial

import android.content.Context

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_trial.dto.PackageState
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.PackagesServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.Res

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.text.NumberFormat
import java.util.Currency
import java.util.Date

class AfterTrialViewModel(private val packagesServicing: PackagesServicing,
                          private val state: State,
                          val packages: BehaviorSubject<List<PackageState>> = BehaviorSubject.createDefault(listOf()),
                          val isValid: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false),
                          val selectedPackage: BehaviorSubject<Optional<Package>> = BehaviorSubject.createDefault(None)) {

    private val disposeBag = CompositeDisposable()

    fun resume() {
        selectedPackage
                .map { it != None }
                .subscribe(isValid::onNext)
                .addTo(disposeBag)

        // For packages with ids 1 and 2 and package 2 selected, the result is [(1, false), (2,
        // true)]; with None, every row gets false.
        Observable.combineLatest(listOf(state.packages.map { it.filter { !it.is_bundle } }, selectedPackage), {
            val list = it[0] as List<Package>
            val sel = (it[1] as Optional<Package>).toNullable()
            if (sel != null) {
                list.map { PackageState(it, sel.id == it.id) }
            } else {
                list.map { PackageState(it, false) }
            }
        })
                .subscribe(packages::onNext)
                .addTo(disposeBag)

        // Failed responses are dropped without notice; a successful response with null content
        // publishes an empty list.
        Res.wrap(packagesServicing.packages())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isSuccess }
                .map { it.value?.items ?: emptyList() }
                .subscribe(state.packages::onNext)
                .addTo(disposeBag)
    }

    fun dispose() {
        disposeBag.clear()
    }

    fun confirm(): Observable<Res<List<Package>>> {
        // Requires a selected package; the activity only enables the confirm button when isValid
        // is true.
        return Res.wrap(packagesServicing.fillEmptySubscription(selectedPackage.value!!.toNullable()!!.id)
                .flatMap { packagesServicing.packages() }
                .map { it.items })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isSuccess) {
                        state.packages.onNext(it.value!!)
                    }
                }
    }

    fun notice(context: Context): String {
        val user = state.user.value!!
        val formatter = NumberFormat.getCurrencyInstance()
        // The amount is always shown in US dollars using the device locale's currency format; a
        // missing expiry date shows today and a missing amount shows zero.
        formatter.currency = Currency.getInstance("USD")
        return context.getString(R.string.after_trial_notice,
                DateUtils.asMiddleDate.format(user.trial_expire_date ?: Date()),
                formatter.format(user.trial_next_invoice_amount ?: 0f))
    }

}
