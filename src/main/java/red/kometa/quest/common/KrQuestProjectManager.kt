package red.kometa.quest.common

import java.util.Locale
import red.kometa.quest.common.entities.Quest
import red.kometa.quest.common.entities.values.StringValue
import red.kometa.quest.common.entities.values.ThemeValue

/**
 * Every read returns null and every write does nothing, and files is never consulted, so callers
 * must treat null as no data.
 */
class KrQuestProjectManager {
    var files: KrQuestProjectFiles? = null
    fun readQuest(): Quest? = null
    fun writeQuest(quest: Quest) {}
    fun readLangs(): List<Locale>? = null
    fun readStringsValues(locale: Locale): List<StringValue>? = null
    fun writeStringsValues(locale: Locale, values: StringValue) {}
    fun readSpritesValuest(): List<ThemeValue>? = null
    fun writeSpritesValues(values: List<ThemeValue>) {}
    fun readSoundsValues(): List<ThemeValue>? = null
    fun writeSoundsValues(values: List<ThemeValue>) {}
    fun readThemesValues(): List<ThemeValue>? = null
    fun writeThemesValues(values: List<ThemeValue>) {}
}
