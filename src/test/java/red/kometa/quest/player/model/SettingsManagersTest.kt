/*
 * Checks texts, themes, fonts, ads and reminder times against the shipped values files and real
 * preferences. Several managers share one preferences object, so a choice stored by one is seen by
 * the next. Texts and themes need an awaited init before their getters are read, and ads run on a
 * TestClock.
 */
package red.kometa.quest.player.model

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.model.managers.ads.AdsManager
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.fonts.FontsPrefsDao
import red.kometa.quest.player.model.managers.notifications.NotificationsManager.Companion.getOptimalTime
import red.kometa.quest.player.model.managers.themes.TexturesPrefsDao
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore
import red.kometa.quest.player.model.managers.themes.ThemesValuesRepository
import java.io.File
import java.util.Locale

/** Texts, themes, fonts, ads and reminder times over the shipped values/ files and real preferences. */
class SettingsManagersTest {
    /**
     * Tests change the JVM-wide default locale, so the device one is kept here and put back after
     * each test.
     */
    private val deviceLocale = Locale.getDefault()
    @After fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * Awaits init, then returns the locale and the story title, e.g. "en_US The Bridge Keeper".
     */
    private fun titleFor(m: TestModel) = m.texts.init().await().let { m.texts.getCurrentLocalization().toBlocking().value() }
            .run { "$locale ${stringsMap["story_title"]}" }

    @Test fun textsComeInTheStoredOrTheDevicesOrTheFirstLocale() {
        val prefs = prefsIn()
        Locale.setDefault(Locale("ru", "RU"))
        assertEquals("ru_RU Хранитель моста", titleFor(TestModel(prefs)))

        // Under FRANCE the chosen locale must be the first one that getLocales lists.
        Locale.setDefault(Locale.FRANCE)
        val m = TestModel(prefs)
        val locale = titleFor(m).substringBefore(' ')
        assertEquals(m.texts.getLocales().toBlocking().value().first().toString(), locale)

        // The stored en_US, kept in the shared prefs, beats the device ru_RU in a new TestModel.
        m.texts.setCurrentLocale(Locale("en", "US")).await()
        Locale.setDefault(Locale("ru", "RU"))
        assertEquals("en_US The Bridge Keeper", titleFor(TestModel(prefs)))
    }

    @Test fun aKeyInBothStringsFilesFailsTheTexts() {
        val assets = tempDir()
        // Both en-US files define story_title; their other keys are the file names and do not
        // clash.
        for (name in listOf("ui-strings.xml", "story-strings.xml"))
            File(assets, "values/en-US").apply { mkdirs() }.resolve(name)
                    .writeText("<values><string key=\"$name\">a</string><string key=\"story_title\">b</string></values>")
        val error = runCatching { TestModel(assets = assets).texts.init().await() }.exceptionOrNull()
        assertEquals("there is multiple strings with the same key: story_title", error?.message)
    }

    @Test fun themeFallsBackToTheFirstAndFontsToTheDefaults() {
        val prefs = prefsIn()
        val themes = ThemesManager(ThemesValuesRepository(ThemesValuesDataStore(gdxContext(shippedAssets), appTikXml())),
                TexturesPrefsDao(prefs))
        themes.init().await()
        fun current() = themes.getCurrentTheme().toBlocking().value()
        assertEquals("dark", current().key)
        themes.setTheme(themes.getThemes().toBlocking().value()[1]).await()
        assertEquals("light", current().key)
        // An unknown key written straight into the prefs makes the current theme fall back to
        // dark, with no new init.
        prefs.putString("CURRENT_THEME", "sepia").flush()
        assertEquals("dark", current().key)

        val fonts = FontsManager(FontsPrefsDao(prefs))
        fun light() = fonts.getActualFontsForTheme(themes.getThemes().toBlocking().value()[1]).toBlocking().value()
                .associateBy { it.type!! }
        val byType = light()
        // Every FontType must have a font for the light theme.
        assertEquals(FontType.values().toSet(), byType.keys)
        assertEquals(listOf("#4a2c10", 24f, "#000000", 0f),
                byType.getValue(FontType.MESSAGE).run { listOf(hexColor, sizeDp, borderHexColor, borderWidth) })
        assertEquals(listOf("#93826f", 16f, "#000000", 1f),
                byType.getValue(FontType.NORMAL).run { listOf(hexColor, sizeDp, borderHexColor, borderWidth) })
        // A factor of 1 turns MESSAGE from 24 to 21, so the size depends on the stored factor and
        // not only on the theme.
        fonts.setMessageFontSizeFactor(1f).await()
        assertEquals(21f, light().getValue(FontType.MESSAGE).sizeDp)
    }

    @Test fun fullscreenAdsAtMostEveryFiveMinutes() {
        // Six minutes back is past the five-minute gap, so the first ask is true; the second is
        // false even without onFullscreenAdShown.
        val clock = TestClock(LocalDateTime.now().minusMinutes(6))
        val ads = AdsManager(clock, Ads())
        fun should() = ads.shouldShowFullscreenAd().toBlocking().value()
        assertTrue(should())
        assertFalse(should())
        clock.now = clock.now.plusMinutes(6)
        assertTrue(should())
        ads.onFullscreenAdShown().await()
        assertFalse(should())
    }

    @Test fun remindersMoveIntoDaytime() {
        val day = LocalDateTime.of(2024, 5, 1, 0, 0)
        // 21:59 stays, 22:40 moves to 11:40 the next day keeping its minutes, and 8:15 moves to
        // 11:15 the same day.
        assertEquals(day.withHour(21).withMinute(59), getOptimalTime(day.withHour(21).withMinute(59)))
        assertEquals(day.plusDays(1).withHour(11).withMinute(40), getOptimalTime(day.withHour(22).withMinute(40)))
        assertEquals(day.withHour(11).withMinute(15), getOptimalTime(day.withHour(8).withMinute(15)))
    }
}
