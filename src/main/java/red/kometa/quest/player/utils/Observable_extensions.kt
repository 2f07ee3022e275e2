/*
 * Adds flatMap variants that end in a Completable or a Single, plus a main that runs a manual
 * demo. Each variant maps every item to an inner source and collapses the merged stream into the
 * result type.
 */
package red.kometa.quest.player.utils

import rx.Completable
import rx.Observable
import rx.Single

fun <T> Observable<T>.flatMapCompletable(complFunc: (T) -> Completable): Completable {
    // Completable.toObservable emits no items, so the merged stream can only complete or fail, and
    // toCompletable passes that outcome through.
    return this.flatMap { complFunc(it).toObservable<T>() }.toCompletable()
}

fun <T> Observable<T>.flatMapSingle(singleFunc: (T) -> Single<T>): Single<T> {
    // In RxJava 1, toSingle needs exactly one item in total; if the stream emits none or more than
    // one, the Single fails.
    return this.flatMap { singleFunc(it).toObservable() }.toSingle()
}

fun main(args: Array<String>) {
    testFlatMapCompletable()
}

fun testFlatMapSingle() {

    val obs1 = Observable.create<Int> {
        var counter = 0
        while (true) {
            it.onNext(counter)
            Thread.sleep(1000)
            counter++
        }
    }

    obs1.doOnNext { println("doOnNext: $it") }
            .flatMapSingle {
                Single.fromCallable { println("single: $it"); it }.doOnSuccess { println("doOnSuccess1: $it") }
            }
            .doOnSuccess { println("doOnSuccess2: $it") }
            .toBlocking().value()
}

fun testFlatMapCompletable() {

    // The counter source emits once per second and never completes, so the demo prints until the
    // process is stopped.
    val obs1 = Observable.create<Int> {
        var counter = 0
        while (true) {
            it.onNext(counter)
            Thread.sleep(1000)
            counter++
        }
    }

    obs1.doOnNext { println("doOnNext: $it") }
            .flatMapCompletable {
                Completable.fromAction { println("completable: $it") }.doOnCompleted { println("doOnCompleted1") }
            }
            .doOnCompleted { println("doOnCompleted2") }
            .await()
}
