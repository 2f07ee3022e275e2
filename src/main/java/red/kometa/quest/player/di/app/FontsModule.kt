/*
 * Builds FontsManager on a FontsPrefsDao backed by the shared Preferences store, both created once
 * per application component.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.fonts.FontsPrefsDao
import red.kometa.quest.player.model.managers.themes.ThemesManager

@Module
class FontsModule {

    @Provides
    @PerApplication
    fun fontsManager(
            fontsPrefsDao: FontsPrefsDao,
            themesManager: ThemesManager
    ): FontsManager = FontsManager(fontsPrefsDao)

    /**
     * Takes the single Preferences binding from AppModule, so font settings sit in the same store
     * as audio, game and donate data.
     */
    @Provides
    @PerApplication
    fun fontsPrefsDao(
            preferences: Preferences
    ): FontsPrefsDao = FontsPrefsDao(preferences)

}
