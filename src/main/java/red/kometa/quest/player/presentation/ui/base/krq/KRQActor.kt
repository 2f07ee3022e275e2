/*
 * Abstract base for actors, with final applyLocale and applyFonts methods taking a localization
 * and a font list.
 */
package red.kometa.quest.player.presentation.ui.base.krq

import red.kometa.quest.common.entities.Localization
import red.kometa.quest.common.entities.values.FontValue

abstract class KRQActor {

	fun applyLocale(localization: Localization) {

	}

	fun applyFonts(fonts: MutableList<FontValue>) {

	}
}
