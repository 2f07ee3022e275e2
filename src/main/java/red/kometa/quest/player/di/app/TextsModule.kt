/*
 * Builds the text and locale objects for the application scope, with TextsManager at the top
 * drawing on UI strings, story strings, locales and saved text preferences. Both string
 * repositories read through GdxContext and TikXml, locales go through their own data source, and
 * the preferences come from the libGDX Preferences binding in the graph. Every binding is
 * @PerApplication, so each object is created once per component.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import com.tickaroo.tikxml.TikXml

import dagger.Module
import dagger.Provides

import org.melnozo.theatre.GdxContext

import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.texts.LocalesDataSource
import red.kometa.quest.player.model.managers.texts.LocalesRepository
import red.kometa.quest.player.model.managers.texts.StoryStringsValuesRepository
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.texts.TextsPrefsDao
import red.kometa.quest.player.model.managers.texts.UiStringsValuesRepository

@Module
class TextsModule {

    @Provides @PerApplication
    fun textsManager(uiStringsValuesRepository: UiStringsValuesRepository,
                     storyStringsValuesRepository: StoryStringsValuesRepository,
                     localesRepository: LocalesRepository,
                     textsPrefsDao: TextsPrefsDao) =
            TextsManager(uiStringsValuesRepository,
                    storyStringsValuesRepository,
                    localesRepository,
                    textsPrefsDao)

    @Provides @PerApplication
    fun localesRepository(localesDataSource: LocalesDataSource) =
            LocalesRepository(localesDataSource)

    @Provides @PerApplication
    fun localesDataSource(gdxContext: GdxContext) = LocalesDataSource(gdxContext)

    /**
     * Dagger keys this binding by the inferred return type, UiStringsValuesRepository, not by the
     * method name, so every constructor that asks for that repository gets this one scoped
     * instance.
     */
    @Provides @PerApplication
    fun uiStringsValuesDao(gdxContext: GdxContext, tikXml: TikXml) =
            UiStringsValuesRepository(gdxContext, tikXml)

    @Provides @PerApplication
    fun storyStringsValuesDao(gdxContext: GdxContext, tikXml: TikXml) =
            StoryStringsValuesRepository(gdxContext, tikXml)

    @Provides @PerApplication
    fun textsPrefsDao(preferences: Preferences) = TextsPrefsDao(preferences)
}
