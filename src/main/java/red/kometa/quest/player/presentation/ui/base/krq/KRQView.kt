/*
 * Extends View without adding any members of its own.
 */
package red.kometa.quest.player.presentation.ui.base.krq

import org.melnozo.theatre.mvp.View

interface KRQView: View
