package red.kometa.quest.player.presentation

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.GdxContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.entities.values.FontValue
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.utils.GdxScheduler
import red.kometa.quest.player.utils.RxBus
import red.kometa.quest.player.utils.gdxsmartfont.SmartFontGenerator
import rx.Completable
import rx.Observable
import rx.Single

/**
 * Builds bitmap fonts for the current theme from the font descriptions supplied by fontsManager,
 * caches them by theme and type, and registers them in the shared skin. init must run before the
 * skin's fonts are used.
 */
class Fonts(
        private val fontsManager: FontsManager,
        private val themesManager: ThemesManager,
        private val gdxContext: GdxContext,
        private val skin: Skin
) {
    /**
     * Used only for debug output of generation timing and font parameters.
     */
    private var logger: Logger = LoggerFactory.getLogger(this.javaClass)

    private val COMMON_CHARACTERS = "\u00001234567890.,:;_!?'+-*/()[]={}\""
    private val LATIN_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    private val CYRILLIC_CHARACTERS = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя"

    /**
     * Subscribers get a FontsUpdated event after fonts have been regenerated and pushed into the
     * skin, either after a size-factor change or after a theme change.
     */
    val eventBus = RxBus<Event>()

    /**
     * Fonts are kept per theme and type; a font leaves the map when it is disposed.
     */
    data class LoadedFontKey(val theme: ThemeValue, val fontType: FontType)
    /**
     * Fonts are only added here once generated, and removed on disposal. A later put for the same
     * theme and type replaces the earlier entry.
     */
    private val loadedFonts = mutableMapOf<LoadedFontKey, BitmapFont>()

    open class Event{
        class FontsUpdated: Event()
    }

    /**
     * Wires the two regeneration triggers first, then synchronously generates the initial fonts.
     * That way the skin is filled when init returns.
     */
    fun init(){
        fontsManager.eventsBus.observe()
            .observeOn(GdxScheduler.get())
            .ofType(FontsManager.Event.FontSizeFactorChanged::class.java)
            .flatMap {
                // A size-factor change rebuilds only MESSAGE fonts. The other types keep their
                // current size until the next theme change.
                regenerateFontForCurrentTheme(FontType.MESSAGE)
                    .andThen(updateSkinFromCurrentTheme())
                    .doOnCompleted {
                        eventBus.post(Fonts.Event.FontsUpdated())
                    }
                    .toObservable<Unit>()
            }
            .subscribe()

        // A theme change disposes every cached font, across all themes, before generating the new
        // theme's set.
        themesManager.eventsBus.observe()
            .ofType(ThemesManager.Event.ThemeChanged::class.java)
            .flatMap {
                regenerateFontsForCurrentTheme()
                    .andThen(updateSkinFromCurrentTheme())
                    .doOnCompleted {
                        eventBus.post(Fonts.Event.FontsUpdated())
                    }
                    .toObservable<Unit>()
            }
            .subscribe()

        val start = System.currentTimeMillis()
        generateFontsForCurrentTheme()
                .andThen(updateSkinFromCurrentTheme())
                .await()
        val executingTime = System.currentTimeMillis() - start

        logger.debug("Fonts generating time: " + executingTime)
    }

    /**
     * Disposes the cached fonts of this type first, so the put in generateFontForCurrentTheme does
     * not replace a font that is still live.
     */
    internal fun regenerateFontForCurrentTheme(fontType: FontType): Completable =
            cleanLoadedFont(fontType)
                    .andThen(generateFontForCurrentTheme(fontType))

    private fun generateFontForCurrentTheme(fontType: FontType) =
            themesManager.getCurrentTheme().flatMapCompletable { theme ->
                fontsManager.getActualFontsForTheme(theme)
                .flatMapObservable { Observable.from(it) }
                .filter { it.type == fontType } // keep only fonts of the requested type
                .flatMap { fontValue ->
                    generateFont(fontValue)
                        .toObservable()
                        .map { bitmapFont ->
                            val key = LoadedFontKey(theme, fontValue.type!!)
                            // The key takes the theme that was read when generation started, even
                            // if the theme changes before the font is ready.
                            loadedFonts.put(key, bitmapFont)
                        }
                }
                .toCompletable()
            }

    /**
     * The entries are copied to a list first because doOnNext removes them from loadedFonts while
     * iterating. It matches the type under every theme.
     */
    private fun cleanLoadedFont(fontType: FontType) =
            Observable.from(loadedFonts.entries.toList())
                .filter { it.key.fontType == fontType}
                .doOnNext { it.value.dispose(); loadedFonts.remove(it.key) }
                .toCompletable()

    internal fun regenerateFontsForCurrentTheme(): Completable =
            cleanLoadedFonts().andThen(generateFontsForCurrentTheme())

    private fun generateFontsForCurrentTheme(): Completable {
        return themesManager.getCurrentTheme().flatMapCompletable {
            theme ->
            generateFonts(theme)
        }
    }

    /**
     * Generates one font per FontValue the manager returns for the theme. If two values share a
     * type, the one stored last wins.
     */
    private fun generateFonts(theme: ThemeValue):Completable{
        return fontsManager.getActualFontsForTheme(theme)
                .flatMapObservable { Observable.from(it) }
                .flatMap { fontValue ->
                    generateFont(fontValue)
                            .toObservable()
                            .map { bitmapFont ->
                                val key = LoadedFontKey(theme, fontValue.type!!)
                                loadedFonts.put(key, bitmapFont)
                            }
                }
                .toCompletable()
    }



    /**
     * This iterates the live map. Clearing happens only in doOnCompleted, after every font has
     * been disposed.
     */
    private fun cleanLoadedFonts(): Completable =
        Observable.from(loadedFonts.entries)
            .doOnNext { it.value.dispose() }
            .doOnCompleted { loadedFonts.clear() }
            .toCompletable()

    /**
     * fromCallable defers all work until subscription, so generation runs on whatever thread
     * subscribes.
     */
    internal fun generateFont(font: FontValue): Single<BitmapFont> =
            Single.fromCallable {
                val path = "fonts/${font.path!!}"
                val name = font.type.toString()
                // font size scales with the screen width
                val size = font.sizeDp!! * (0.001f * 2f * gdxContext.graphics.width.toFloat())
                val color = Color.valueOf(font.hexColor)
                // With no border width the border is 0, so none is drawn. The border colour then
                // defaults to black.
                val borderWidth = font.borderWidth?.toFloat() ?: 0f
                val borderColor = Color.valueOf(font.borderHexColor ?: "#000000")

                logger.debug("generateFont: path: $path, name: $name, size: $size, color: $color, borderWidth: $borderWidth, borderColor: $borderColor")

                val parameter = FreeTypeFontGenerator.FreeTypeFontParameter()
                // Only these glyphs are rasterised. Text using other characters has no glyphs in
                // the generated font.
                parameter.characters = COMMON_CHARACTERS + LATIN_CHARACTERS + CYRILLIC_CHARACTERS
                // The size is truncated, not rounded, so 40.8 becomes 40.
                parameter.size = size.toInt()
                parameter.color = color
                parameter.borderWidth = borderWidth
                parameter.borderColor = borderColor
                parameter.minFilter = Texture.TextureFilter.Linear
                parameter.magFilter = Texture.TextureFilter.Linear

                // A fresh generator is created for every font.
                val fontGen = SmartFontGenerator()
                val fontFile: FileHandle = Gdx.files.internal(path)
                fontGen.createFont(fontFile, name, parameter)

            }

    /**
     * Only fonts keyed to the theme current at subscription time are pushed. Cached fonts of other
     * themes are skipped.
     */
    internal fun updateSkinFromCurrentTheme(): Completable =
        themesManager.getCurrentTheme().flatMapObservable { currentTheme ->
                Observable.from(loadedFonts.entries)
                    .filter { it.key.theme == currentTheme }
            }
            .doOnNext{
                logger.debug("adding font to skin: " + it.key)
                // The skin entry is named after the font type. Registering a type again replaces
                // the previous font under that name.
                skin.add(it.key.fontType.name, it.value)
            }
            .toCompletable()
}
