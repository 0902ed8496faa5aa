package io.taldano.bankwallet.core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Subscribes on the IO scheduler; [onNext] runs there too. */
fun <T> Observable<T>.subscribeIO(onNext: (T) -> Unit): Disposable = subscribeOn(Schedulers.io()).subscribe(onNext)
