/*
 * Converts a locale to and from a language-country tag, e.g. Locale("en","US") becomes "en-US".
 */
package red.kometa.quest.player.utils

import java.util.Locale

fun Locale.toLanguageTagCompat() = "${language}-${country}"

fun localeForLanguageTagCompat(tag: String): Locale {
    val parts = tag.split("-")
    return Locale(parts[0], parts[1])
}
