/*
 * Declares an empty singleton object that has no members.
 */
package red.kometa.quest.player.utils

object SkinHelper
