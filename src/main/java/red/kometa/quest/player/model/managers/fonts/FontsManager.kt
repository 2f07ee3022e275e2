/*
 * Builds the list of fonts to render a theme with, starting from built-in defaults and scaling the
 * message font by a user-set factor kept in preferences. getActualFontsForTheme reads the factor,
 * replaces each default with the theme's font of the same type when one exists, then enlarges only
 * the MESSAGE entry. Changing the factor posts FontSizeFactorChanged, so subscribers can rebuild
 * fonts by calling getActualFontsForTheme again.
 */
package red.kometa.quest.player.model.managers.fonts

import java.util.NoSuchElementException
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.entities.values.FontValue
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.utils.RxBus
import rx.Completable
import rx.Observable
import rx.Single

class FontsManager(private val prefsDao: FontsPrefsDao) {

    private val KEY_MESSAGE_FONT_SIZE_FACTOR = "MESSAGE_FONT_SIZE_FACTOR"
    private var logger: Logger = LoggerFactory.getLogger(this::class.java)

    /**
     * When no factor is stored, as signalled by NoSuchElementException, the default is 2f. Other
     * errors propagate.
     */
    fun getMessageFontSizeFactor(): Single<Float> =
        prefsDao.getFloat(KEY_MESSAGE_FONT_SIZE_FACTOR).onErrorReturn {
            if (it is NoSuchElementException)
                return@onErrorReturn 2f
            throw it
        }

    /**
     * The change event is emitted only after the new factor is persisted.
     */
    fun setMessageFontSizeFactor(factor: Float): Completable {
        return prefsDao.putFloat(KEY_MESSAGE_FONT_SIZE_FACTOR, factor)
            .doOnCompleted { eventsBus.post(Event.FontSizeFactorChanged()) }
    }

    /**
     * Gives one entry per font type; the output list keeps this order and length. Font types
     * missing here are never taken from a theme.
     */
    internal val defaultFonts = listOf(
        FontValue(
            FontType.NORMAL,
            "normal.ttf",
            16f,
            "#93826f",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.BUTTON,
            "normal.ttf",
            23f,
            "#bc976e",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.MESSAGE,
            "normal.ttf",
            18f,
            "#ee9f5c",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.TITLE,
            "title.ttf",
            35f,
            "#948773",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.SUBTITLE,
            "small_title.ttf",
            28f,
            "#9a8a78",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.STATS,
            "normal.ttf",
            16f,
            "#d6c76a",
            defaultBorderHexColor,
            defaultBorderWidth
        ),
        FontValue(
            FontType.ASK_INPUT,
            "ask_input.ttf",
            26f,
            "#13f263",
            defaultBorderHexColor,
            defaultBorderWidth
        )

    )

    /**
     * Emits the resolved fonts as a single list. If the factor read fails with anything other than
     * a missing key, the whole result fails.
     */
    fun getActualFontsForTheme(theme: ThemeValue): Single<List<FontValue>> {


        return getMessageFontSizeFactor().flatMap { messageFontFactor ->
            Observable.from(defaultFonts)
                .map { defaultFont ->
                    val actualFont = theme.fonts?.find { font ->
                        font.type == defaultFont.type
                    }
                    // When the theme has no fonts, or none of this type, the default entry is
                    // kept.
                    actualFont ?: defaultFont
                }
                .map { font ->
                    if (font.type == FontType.MESSAGE)
                        // Each factor unit adds 3 to the size, so the default message font at 18
                        // with factor 2 becomes 24. A theme MESSAGE font with a null sizeDp throws
                        // here.
                        font.copy(sizeDp = font.sizeDp!! + (3 * messageFontFactor))
                    else
                        font
                }
                .toList()
                .toSingle()
        }
    }

    val eventsBus = RxBus<Event>()

    open class Event {
        class FontSizeFactorChanged() : Event()
    }

    companion object {
        /**
         * These companion values are initialized before any instance exists, so defaultFonts can
         * read them during construction.
         */
        private var defaultBorderWidth = 1f
        private var defaultBorderHexColor = "#000000"
    }

}
