/*
 * Turns every region of the bundled texture atlas into a Drawable once, tags each as plain,
 * localized or themed from its region path, and keeps only those matching the current theme and
 * language registered in the shared Skin. init first subscribes to both managers' event buses,
 * then blocks while the atlas is read and the first selection is applied. Each later update
 * removes from the skin every name it added the last time, adds the new matching set, and then
 * posts TexturesUpdated. The initial blocking update posts no event.
 */
package red.kometa.quest.player.presentation

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.GdxRuntimeException
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.utils.DrawableWrapper
import red.kometa.quest.player.utils.RxBus
import red.kometa.quest.player.utils.flatMapCompletable
import red.kometa.quest.player.utils.localeForLanguageTagCompat
import rx.Completable
import rx.Observable
import rx.Single
import java.util.Locale

class Textures (
        private val themesManager: ThemesManager,
        private val textsManager: TextsManager,
        private val skin: Skin
) {
    private var logger = LoggerFactory.getLogger(javaClass)

    /**
     * Every drawable built from the atlas, including those for other themes and languages; it is
     * filled once and then only filtered.
     */
    private val allDrawables = mutableListOf<DrawableWrapper>()
    /**
     * Names this class put into the skin, so the next update can remove exactly those and leave
     * other skin entries alone.
     */
    private val loadedInSkinDrawables = mutableListOf<String>()

    val eventBus = RxBus<Event.TexturesUpdated>()

    fun init() {
        // Any event from either manager triggers a full recompute, whatever the event type.
        Observable.merge(textsManager.eventsBus.observe(), themesManager.eventsBus.observe())
                .flatMapCompletable {
                    // Fetches the current theme and locale together, so one update sees a
                    // consistent pair.
                    Single.zip(
                            themesManager.getCurrentTheme(),
                            textsManager.getCurrentLocale()
                    ) { theme: ThemeValue, locale: Locale ->
                        Pair(theme, locale)
                    }
                    .flatMapCompletable { (theme, locale) ->
                        updateTextures(theme, locale)
                    }
                    .doOnCompleted {
                        eventBus.post(Event.TexturesUpdated())
                    }
                }
                .subscribe()

        //the initial invocation is blocking
        createDrawablesFromAtlas()
                .andThen(
                        Single.zip(
                                themesManager.getCurrentTheme(),
                                textsManager.getCurrentLocale()
                        ) { theme: ThemeValue, locale: Locale ->
                            Pair(theme, locale)
                        }
                )
                .flatMapCompletable { (theme, locale) ->
                    updateTextures(theme, locale)
                }
                .await()
    }

    private fun updateTextures(theme: ThemeValue, locale: Locale): Completable {
        //the main processing function which add drawable to skin based on filters and properties of particular theme
        return Completable.fromAction {
            logger.debug("updating textures...")
            // Removes the previous selection first, so a drawable for the old theme or language
            // does not linger under its shared name.
            loadedInSkinDrawables.forEach {
                logger.debug("removing previously loaded drawable: $it")
                skin.remove(it, Drawable::class.java)
            }
            loadedInSkinDrawables.clear()

            allDrawables.forEach {
                var isNeedToSkip = false

                if (it.isLocalized()) {
                    // Only the language is compared, so a drawable tagged "en" matches both en-US
                    // and en-GB.
                    if (it.locale!!.language != locale.language) {
                        logger.debug("skip localized drawable for language ${it.locale!!.language} as current language is ${locale.language}")
                        isNeedToSkip = true
                    }
                }

                if (it.isThemed()) {
                    // A themed drawable is kept only when its key equals the current theme's key
                    // exactly.
                    if (it.themeKey != theme.key) isNeedToSkip = true
                }

                if (isNeedToSkip) return@forEach

                logger.debug("adding drawable: $it")
                // If two kept drawables share a name, the later add replaces the earlier one in
                // the skin, because Skin stores resources by name and type.
                loadedInSkinDrawables.add(it.name)
                skin.add(it.name, it.drawable, Drawable::class.java)
            }
        }
    }

    private fun createDrawablesFromAtlas(): Completable {
        return Completable.fromAction {
            logger.debug("creating drawables from atlas...")
            // Runs once, from the blocking part of init, before any update reads allDrawables.
            val atlas = TextureAtlas(Gdx.files.internal("textures_atlas.atlas"))

            atlas.regions.forEach {
                val drawable: Drawable

                when {
                    // A region whose name contains "nine-patch" becomes a stretchable
                    // NinePatchDrawable, and every other region becomes a plain region drawable.
                    it.name.contains("nine-patch") -> {
                        logger.debug("creating 9-path drawable from region '${it.name}'")
                        val patch = getPatch(it)
                        drawable = NinePatchDrawable(patch)
                    }
                    else -> {
                        logger.debug("creating drawable from region '${it.name}'")
                        drawable = TextureRegionDrawable(it)
                    }
                }

                // Scaling happens once at creation, so later updates reuse the already scaled
                // sizes.
                applySizeFactorTo(drawable)

                when {
                    // The localized test runs before the themed test, so a name that matches both
                    // is treated as localized. For example "localized/en/title" gives language
                    // "en" and skin name "title".
                    it.name.contains("localized") -> {
                        val nameToHandle = it.name.removePrefix("localized/")
                        val languageName = nameToHandle.split("/")[0]
                        // Only the second path segment is kept as the name, so any deeper segments
                        // are dropped.
                        val realDrawableName = nameToHandle.split("/")[1]
                        allDrawables.add(
                                DrawableWrapper(
                                        realDrawableName,
                                null,
                                localeForLanguageTagCompat(languageName),
                                        drawable
                                )
                        )
                    }
                    it.name.contains("themed") -> {
                        val nameToHandle = it.name.removePrefix("themed/")
                        // For example "themed/dark/panel" gives theme key "dark" and skin name
                        // "panel".
                        val themeKey = nameToHandle.split("/")[0]
                        val realDrawableName = nameToHandle.split("/")[1]

                        allDrawables.add(
                                DrawableWrapper(
                                        realDrawableName,
                                        themeKey,
                                        null,
                                        drawable
                                )
                        )
                    }
                    else -> {
                        allDrawables.add(
                                DrawableWrapper(it.name, null, null, drawable)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the patch from the region's "split" values (left, right, top, bottom stretch borders)
     * and, when present, its "pad" values for content padding. For example split 4,4,6,6 leaves 4
     * px fixed on each side horizontally and 6 px vertically.
     */
    fun getPatch(region: AtlasRegion): NinePatch {
        // May be null if this was not a NinePatch, but just a region.
        var patch: NinePatch? = null
        try {
            if (region is AtlasRegion) {
                val splits: IntArray? = region.findValue("split")
                if (splits != null) {
                    patch = NinePatch(region, splits[0], splits[1], splits[2], splits[3])
                    val pads: IntArray? = region.findValue("pad")
                    if (pads != null) patch.setPadding(pads[0].toFloat(), pads[1].toFloat(), pads[2].toFloat(), pads[3].toFloat())
                }
            }
            if (patch == null) {
                // With no split data, the whole region becomes a single patch, so the drawable
                // still renders.
                patch = NinePatch(region)
            }
            return patch
        }
        catch (ex: GdxRuntimeException) {
            // Any libGDX failure while building the patch is reported as one exception that names
            // the region.
            throw GdxRuntimeException("Can't create NinePatch from region $region")
        }
    }

    private fun applySizeFactorTo(drawable: Drawable) {
        // The minimum size scales with screen height. At 1080 px the factor is 1080 × 0.0013 =
        // 1.404, so a 100 px wide region gets a minWidth of 140.4.
        val drawableSizeFactor = Gdx.graphics.height * 0.0013f
        drawable.minWidth = drawable.minWidth * drawableSizeFactor
        drawable.minHeight = drawable.minHeight * drawableSizeFactor
    }

    open class Event {
        class TexturesUpdated() : Event()
    }
}
