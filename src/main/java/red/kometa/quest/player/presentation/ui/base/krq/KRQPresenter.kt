/*
 * Base presenter that tracks every Rx subscriber it hands out in one CompositeSubscription and
 * unsubscribes them all when the view detaches. sub(onNext) forwards each item to the lambda,
 * while sub() ignores both items and completion.
 */
package red.kometa.quest.player.presentation.ui.base.krq

import org.melnozo.theatre.mvp.Presenter
import org.slf4j.LoggerFactory
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

abstract class KRQPresenter<V : KRQView> : Presenter<V>() {

	private var logger = LoggerFactory.getLogger(javaClass)

	private val subscriptions = CompositeSubscription()

	fun <T> sub(onNext: (T) -> Unit): Subscriber<T> {

		val subscriber = object : Subscriber<T>() {

			override fun onNext(t: T) = onNext.invoke(t);

			override fun onCompleted() {
				// TODO: Доделать при необходимости
			}

			override fun onError(e: Throwable) {
				// TODO: Доделать при необходимости
				throw e
			}
		}

		subscriptions.add(subscriber)

		return subscriber
	}

	fun sub(): Subscriber<Any?> {

		val subscriber = object : Subscriber<Any?>() {

			override fun onNext(t: Any?) {
				// Nothing to do
			}

			override fun onCompleted() {
				// Nothing to do
			}

			override fun onError(e: Throwable) {
				// TODO: Доделать при необходимости
				throw e
			}
		}

		subscriptions.add(subscriber)

		return subscriber
	}

	// region overridden methods
	override fun detachView() {
		logger.debug("detachView: canceling subscriptions: ${subscriptions.hasSubscriptions()}")
		// Runs before super.detachView so that no tracked subscriber delivers to a view being
		// detached. clear unsubscribes them but leaves the composite usable for a later attach.
		subscriptions.clear()
		super.detachView()
	}
	// endregion
}
