/*
 * Reads the interface strings for one locale from ui-strings.xml in that locale's values folder
 * and deserialises them with TikXml into StringValue entries. Nothing is read until the Single is
 * subscribed, and a missing file or malformed XML becomes the Single's error.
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

class UiStringsValuesRepository(
    val context: GdxContext,
    val tikXml: TikXml
) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)
    private val valuesDir = context.files.internal("values/")

    fun getByLocale(locale: Locale): Single<List<StringValue>> {
        return Single.fromCallable {
            val stringsFile = getUiStringsFile(locale)
            @Suppress("UNCHECKED_CAST")
            val values = tikXml.read(stringsFile.readString(), Values::class.java) as Values<StringValue>
            values.typedValues
        }
    }

    private fun getUiStringsFile(locale: Locale): FileHandle {
        // The folder name is the locale's language tag, which matches the names that
        // LocalesDataSource turns into Locales.
        return valuesDir.child(locale.toLanguageTagCompat()).child("ui-strings.xml")
    }

}
