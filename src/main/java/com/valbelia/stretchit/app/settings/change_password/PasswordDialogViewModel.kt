/*
 * Turns send clicks into a password update request. Each trigger takes the latest password and
 * sets isSending to true. It then calls userService.patch with a map that has the key
 * "plainPassword", wrapped in Res. Back on the main thread, it sets isSending to false and
 * forwards the outcome into result.
 */
package com.valbelia.stretchit.app.settings.change_password

import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.utils.Res

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PasswordDialogViewModel(
    private val userService: SelfUserServicing,
    val password: BehaviorSubject<String> = BehaviorSubject.create(),
    val sendTrigger: PublishSubject<Any> = PublishSubject.create(),
    val result: PublishSubject<Res<User>> = PublishSubject.create(),

    val isSending: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false),
) {

    init {
        sendTrigger
            .withLatestFrom(password)
            .map { (_, password) -> password }
            .doOnNext { isSending.onNext(true) }
            .flatMap { password ->
                val dto = mapOf("plainPassword" to password)
                // flatMap subscribes to each request at once, so quick repeated sends run in
                // parallel.
                Res.wrap(userService.patch(dto))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isSending.onNext(false) }
            .subscribe(result)
    }

}
