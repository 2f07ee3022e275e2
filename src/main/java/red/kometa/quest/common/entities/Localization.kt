/*
 * Pairs a reassignable locale with a fixed key-to-string map that cannot be replaced.
 */
package red.kometa.quest.common.entities

import java.util.Locale

class Localization(
    var locale: Locale,
    val stringsMap: Map<String, String>
)
