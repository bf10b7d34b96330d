package com.valbelia.stretchit.core_lib.extensions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Works on the IO scheduler and delivers on the main thread. */
fun <T> Observable<T>.composeIoMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
