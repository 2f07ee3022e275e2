/*
 * Base for MVP dialog screens: supplies KRQScreenMixin with the router and resources, gives each
 * instance its own CompositeSubscription, and runs the mixin's init during construction.
 */
package red.kometa.quest.player.presentation.ui.base.krq

import org.melnozo.theatre.GdxContext
import org.melnozo.theatre.mvp.MvpDialogScreen
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import rx.subscriptions.CompositeSubscription

abstract class KRQDialogScreen<V : KRQView,
		P : KRQPresenter<V>>(

		gdxContext: GdxContext,
		override val router: KRQRouter,
		override val fonts: Fonts,
		override val texts: Texts,
		override val audio: Audio,
		override val textures: Textures

) : MvpDialogScreen<V, P>(gdxContext), KRQScreenMixin {

	override val subscriptions: CompositeSubscription
			= CompositeSubscription()

	/**
	 * Comes after the subscriptions initializer, and Kotlin runs initializers in textual order, so
	 * the mixin's init sees subscriptions already set.
	 */
	init {
		super<KRQScreenMixin>.init()
	}
}
