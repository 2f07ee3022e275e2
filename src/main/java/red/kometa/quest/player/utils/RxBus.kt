/*
 * Broadcasts each posted event only to current observers; the serialized subject allows post calls
 * from several threads.
 */
package red.kometa.quest.player.utils

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

class RxBus<E> {

    private val subject: SerializedSubject<E, E> = SerializedSubject(PublishSubject.create<E>())

    fun post(event: E) {
        subject.onNext(event)
    }

    fun observe(): Observable<E> {
        return subject
    }

}
