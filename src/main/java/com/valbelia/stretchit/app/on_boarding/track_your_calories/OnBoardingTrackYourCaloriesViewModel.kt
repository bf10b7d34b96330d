/*
 * Collects a user's gender, birthday, weight and height for onboarding, prefilling them from the
 * stored self user and sending them back as a patch. Values flow from the loaded user into seven
 * BehaviorSubjects that the screen can also write to. Validity and the send payload are both built
 * from the latest value of all seven. A send trigger patches the user through the service, sets
 * isSending around the call, stores a successful result in the shared State and publishes each
 * outcome on result.
 */
package com.valbelia.stretchit.app.on_boarding.track_your_calories

import android.util.Log
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.utils.Res
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The subject parameters are the view's inputs and outputs; weight_lb, height_ft and height_inch
 * hold imperial values beside the metric ones, and no conversion between them happens here.
 */
class OnBoardingTrackYourCaloriesViewModel(
        private val selfUserService: SelfUserServicing,
        private val state: State,
        val gender: BehaviorSubject<String> = BehaviorSubject.create(),
        val birthday: BehaviorSubject<Date> = BehaviorSubject.create(),
        val weight: BehaviorSubject<Double> = BehaviorSubject.create(),
        val weight_lb: BehaviorSubject<Double> = BehaviorSubject.create(),
        var height: BehaviorSubject<Double> = BehaviorSubject.create(),
        var height_ft: BehaviorSubject<Double> = BehaviorSubject.create(),
        var height_inch: BehaviorSubject<Double> = BehaviorSubject.create(),

        val sendTrigger: PublishSubject<Any> = PublishSubject.create(),

        val isValid: BehaviorSubject<Boolean> = BehaviorSubject.create(),
        val result: PublishSubject<Res<User>> = PublishSubject.create(),
        val isSending: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false),
        private val user: BehaviorSubject<User> = BehaviorSubject.create()
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * The birthday is sent in yyyy-MM-dd form, using Locale.US so digits and calendar do not follow the device.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        // Failed loads are dropped, so the input subjects keep whatever the screen has already
        // set.
        Res.wrap<User>(selfUserService.selfUser())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isSuccess }
                .map { it.value!! }
                .subscribe(user::onNext)
                .addTo(compositeDisposable)

        // Each field the loaded user has set is copied into its subject, while a null field leaves
        // the subject unchanged, so a partly filled profile prefills only those inputs.
        user.filter { it.weightKg != null }
                .map { it.weightKg!! }
                .subscribe(weight)

        user.filter { it.weightLb != null }
                .map { it.weightLb!! }
                .subscribe(weight_lb)

        user.filter { it.heightCm != null }
                .map { it.heightCm!! }
                .subscribe(height)

        user.filter { it.heightFt != null }
                .map { it.heightFt!! }
                .subscribe(height_ft)

        user.filter { it.heightInch != null }
                .map { it.heightInch!! }
                .subscribe(height_inch)

        user.filter { it.gender != null }
                .map { it.gender!! }
                .subscribe(this.gender)

        user.filter { it.birthday != null }
                .map { it.birthday!! }
                .subscribe(this.birthday)

        val observables = listOf(
                gender,
                birthday,
                weight,
                weight_lb,
                height,
                height_ft,
                height_inch
        )

        // combineLatest emits only after all seven subjects hold a value, so isValid stays empty
        // until then and re-emits on each later change.
        Observable.combineLatest(observables) { it.all { it != null } }
                .doOnNext { Log.i("TAG", it.toString()) }
                .subscribe(isValid::onNext)
                .addTo(compositeDisposable)

        // withLatestFrom drops triggers that arrive before every input has a value; later triggers
        // take the current snapshot of all seven.
        sendTrigger.withLatestFrom(Observable.combineLatest(
                observables
        ) {
            // Indexes follow the order of observables, so height in centimetres goes under the
            // growth key and the imperial heights under growth_ft and growth_inch.
            mapOf<String, Any>(
                    "gender" to it[0],
                    "birthday" to formatter.format(it[1]),
                    "weight" to it[2],
                    "weight_lb" to it[3],
                    "growth" to it[4],
                    "growth_ft" to it[5],
                    "growth_inch" to it[6]
            )
        })
                .doOnNext { isSending.onNext(true) }
                .flatMap { Res.wrap<User>(selfUserService.patch(it.second)) }
                .doOnNext { isSending.onNext(false) }
                .doOnNext { if (it.isSuccess) state.setUser(it.value!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result
                )
    }
}
