/*
 * Provides the theme layer for the application scope. ThemesValuesDataStore reads through
 * GdxContext and TikXml, ThemesValuesRepository wraps it, and ThemesManager combines that
 * repository with TexturesPrefsDao over libGDX Preferences. Each binding is created once per
 * @PerApplication component.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import com.tickaroo.tikxml.TikXml

import dagger.Module
import dagger.Provides

import org.melnozo.theatre.GdxContext

import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.themes.TexturesPrefsDao
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore
import red.kometa.quest.player.model.managers.themes.ThemesValuesRepository

@Module
class TexturesModule {

    /**
     * Dagger binds by return type, so every request for ThemesManager, whatever this method is
     * called, gets this one scoped instance.
     */
    @Provides @PerApplication
    fun texturesManager(themesValuesRepository: ThemesValuesRepository,
                        texturesPrefsDao: TexturesPrefsDao): ThemesManager =
            ThemesManager(themesValuesRepository, texturesPrefsDao)

    @Provides @PerApplication
    fun themesValuesRepository(themesValuesDataStore: ThemesValuesDataStore) =
            ThemesValuesRepository(themesValuesDataStore)

    @Provides @PerApplication
    fun themesValuesDataStore(context: GdxContext, tikXml: TikXml) =
            ThemesValuesDataStore(context, tikXml)

    @Provides @PerApplication
    fun texturesPrefsDao(preferences: Preferences): TexturesPrefsDao =
            TexturesPrefsDao(preferences)
}
