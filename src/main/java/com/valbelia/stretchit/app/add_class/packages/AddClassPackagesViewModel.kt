/*
 * Feeds the packages screen from shared State, keeping only packages whose is_bundle() is false.
 * The constructor starts a fetch from the packages service and pushes the result into
 * state.packages. That result then flows back through the filter into the packages subject, which
 * starts with an empty list.
 */
package com.valbelia.stretchit.app.add_class.packages

import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.PackagesServicing
import com.valbelia.stretchit.utils.Res

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class AddClassPackagesViewModel(
    packagesService: PackagesServicing,
    state: State,
    packages: BehaviorSubject<List<Package>> = BehaviorSubject.createDefault(listOf())
) {

    var packages: BehaviorSubject<List<Package>> = packages

    private val disposeBag = CompositeDisposable()

    init {
        state
            .packages
            .map {
                // Subscribing the subject itself also forwards error and completion, so a terminal
                // event on state.packages ends packages.
                it.filter { pack -> !pack.is_bundle() }
            }
            .subscribe(packages)

        // A response with a null value becomes an empty list, so failures clear the shared package
        // list instead of skipping an update.
        Res.wrap(packagesService.packages())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.value?.items ?: listOf() }
            .subscribe {
                state.packages.onNext(it)
            }
            .addTo(disposeBag)
    }

}
