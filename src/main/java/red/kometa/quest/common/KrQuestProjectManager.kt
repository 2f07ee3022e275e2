package red.kometa.quest.common

import com.tickaroo.tikxml.TikXml
import java.nio.file.Files
import java.nio.file.Path
import java.util.Locale
import red.kometa.quest.common.entities.Quest
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.entities.values.StringValue
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.common.entities.values.Value
import red.kometa.quest.common.entities.values.Values
import red.kometa.quest.common.utils.FloatTypeConverter
import red.kometa.quest.common.utils.FontTypeTypeConverter
import red.kometa.quest.player.utils.localeForLanguageTagCompat
import red.kometa.quest.player.utils.toLanguageTagCompat

/**
 * Reads and writes a quest project's files at the paths of files. A read returns null when files,
 * its path or the file is missing, so callers must treat null as no data; a write with no path
 * set does nothing.
 */
class KrQuestProjectManager {
    var files: KrQuestProjectFiles? = null
    private val tikXml = TikXml.Builder()
            .addTypeConverter(Float::class.javaObjectType, FloatTypeConverter())
            .addTypeConverter(FontType::class.java, FontTypeTypeConverter())
            .exceptionOnUnreadXml(false).build()

    fun readQuest(): Quest? = read(files?.storyFile, Quest::class.java)
    fun writeQuest(quest: Quest) = write(files?.storyFile, quest)

    // Each directory under valuesDir is one locale, named by its language tag.
    fun readLangs(): List<Locale>? = files?.valuesDir?.toFile()?.listFiles()
            ?.filter { it.isDirectory }?.map { localeForLanguageTagCompat(it.name) }

    fun readStringsValues(locale: Locale): List<StringValue>? = readValues(stringsFile(locale))

    /**
     * Replaces the value with the same key in the locale's strings, or adds it at the end.
     */
    fun writeStringsValues(locale: Locale, value: StringValue) {
        val strings = readStringsValues(locale).orEmpty().filter { it.key != value.key } + value
        writeValues(stringsFile(locale), strings)
    }

    fun readSpritesValuest(): List<ThemeValue>? = readValues(files?.spritesValuesFile)
    fun writeSpritesValues(values: List<ThemeValue>) = writeValues(files?.spritesValuesFile, values)
    fun readSoundsValues(): List<ThemeValue>? = readValues(files?.soundsValuesFile)
    fun writeSoundsValues(values: List<ThemeValue>) = writeValues(files?.soundsValuesFile, values)
    fun readThemesValues(): List<ThemeValue>? = readValues(files?.themesValuesFile)
    fun writeThemesValues(values: List<ThemeValue>) = writeValues(files?.themesValuesFile, values)

    private fun stringsFile(locale: Locale) = files?.valuesDir?.resolve(locale.toLanguageTagCompat())?.resolve("story-strings.xml")

    private fun <T> read(path: Path?, clazz: Class<T>): T? =
            path?.takeIf { Files.exists(it) }?.let { tikXml.read(String(Files.readAllBytes(it), Charsets.UTF_8), clazz) }

    private fun write(path: Path?, value: Any) {
        path ?: return
        path.parent?.let { Files.createDirectories(it) }
        Files.write(path, tikXml.write(value).toByteArray(Charsets.UTF_8))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Value> readValues(path: Path?): List<T>? = (read(path, Values::class.java) as Values<T>?)?.typedValues

    private fun writeValues(path: Path?, values: List<Value>) = write(path, Values<Value>(values.toMutableList()))
}
