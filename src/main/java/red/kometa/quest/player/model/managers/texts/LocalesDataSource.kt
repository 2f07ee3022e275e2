/*
 * Finds the available locales by listing the subdirectories of the internal values folder and
 * turning each directory name into a Locale with a language-tag parser. The scan runs only when
 * the returned Single is subscribed.
 */
package red.kometa.quest.player.model.managers.texts

import com.badlogic.gdx.files.FileHandle
import org.melnozo.theatre.GdxContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.player.utils.localeForLanguageTagCompat
import rx.Single
import java.util.Arrays
import java.util.Locale

class LocalesDataSource(context: GdxContext) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    private val valuesDir = context.files.internal("values/")

    fun getAll(): Single<List<Locale>> {
        return Single.fromCallable {
            findLocales(valuesDir)
        }
    }

    private fun findLocales(valuesDir: FileHandle): List<Locale> {
        logger.debug("valuesDir.list(): ${Arrays.toString(valuesDir.list())}")
        // Plain files are dropped, so only subfolders become locales; sorting by name fixes the
        // order that callers rely on when they take the first entry.
        return valuesDir.list()
            .onEach { logger.debug("filtering: $it") }
            .filter { it.isDirectory }
            .sortedBy { it.name() } // by name, as Android lists assets: SettingsDialog expects en-US first
            .onEach { logger.debug("locale found: $it") }
            .map { localeForLanguageTagCompat(it.name()) }
    }

}
