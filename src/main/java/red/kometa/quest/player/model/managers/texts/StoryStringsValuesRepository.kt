/*
 * Loads the story's strings for one locale from story-strings.xml in that locale's folder under
 * values, and parses the XML with TikXml into a Values container whose typed entries are returned.
 * Reading and parsing happen only on subscription, and any file or parse error surfaces as the
 * Single's error.
 */
package red.kometa.quest.player.model.managers.texts

import com.badlogic.gdx.files.FileHandle
import com.tickaroo.tikxml.TikXml
import org.melnozo.theatre.GdxContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.StringValue
import red.kometa.quest.common.entities.values.Values
import red.kometa.quest.common.read
import red.kometa.quest.player.utils.toLanguageTagCompat
import rx.Single
import java.util.Locale

class StoryStringsValuesRepository(
    val context: GdxContext,
    val tikXml: TikXml
) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)
    private val valuesDir = context.files.internal("values/")

    fun getByLocale(locale: Locale): Single<List<StringValue>> {
        return Single.fromCallable {
            val stringsFile = getStoryStringsFile(locale)
            @Suppress("UNCHECKED_CAST")
            val values = tikXml.read(stringsFile.readString(), Values::class.java) as Values<StringValue>
            values.typedValues
        }
    }

    private fun getStoryStringsFile(locale: Locale): FileHandle {
        // The folder name is the locale's language tag, the same form that LocalesDataSource
        // parses back into Locales.
        return valuesDir.child(locale.toLanguageTagCompat()).child("story-strings.xml")
    }

}
