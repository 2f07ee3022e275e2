/*
 * Holds its view weakly, so view turns null once it is detached or collected.
 */
package org.melnozo.theatre.mvp

import java.lang.ref.WeakReference

abstract class Presenter<V : View> {
    private var _view: WeakReference<V>? = null

    val view: V?
        get() = _view?.get()

    fun attachView(view: V) {
        _view = WeakReference(view)
    }

    open fun detachView() {
        _view?.clear()
    }
}
