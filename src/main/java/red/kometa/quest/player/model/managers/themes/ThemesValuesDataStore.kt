/*
 * Loads theme values by reading values/themes.xml from the internal files and parsing it with
 * TikXml into a Values list. The read and parse wait until the Single is subscribed to, so a
 * missing file or bad XML comes out as the Single's error.
 */
package red.kometa.quest.player.model.managers.themes

import com.tickaroo.tikxml.TikXml

import org.melnozo.theatre.GdxContext
import org.slf4j.LoggerFactory

import red.kometa.quest.common.read
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.common.entities.values.Values

import rx.Single

class ThemesValuesDataStore(private val context: GdxContext, private val tikXml: TikXml) {
    private var logger = LoggerFactory.getLogger(javaClass)

    private val valuesDir = context.files.internal("values/")

    fun getAll() = Single.fromCallable {
        (tikXml.read(getThemesFile().readString(), Values::class.java) as Values<ThemeValue>).typedValues
    }

    private fun getThemesFile() = valuesDir.child("themes.xml")
}
