/*
 * Provides the graph's base services: objects created outside Dagger (ComponentsHolder,
 * GdxContext, AppStateManager) passed in through the constructor, plus a system clock, two
 * qualified RxJava schedulers, a configured TikXml parser and one libGDX Preferences store.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import com.garrorel.Diary.presentation.di.qualifiers.IoScheduler
import com.garrorel.Diary.presentation.di.qualifiers.MainScheduler
import com.tickaroo.tikxml.TikXml
import dagger.Module
import dagger.Provides
import org.melnozo.theatre.GdxContext
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.utils.FloatTypeConverter
import red.kometa.quest.common.utils.FontTypeTypeConverter
import red.kometa.quest.common.utils.LocalDateTimeConverter
import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.AppStateManager
import rx.Scheduler
import rx.schedulers.Schedulers

@Module
class AppModule(
        private val componentsHolder: ComponentsHolder,
        private val gdxContext: GdxContext,
        private val appStateManager: AppStateManager
) {

    /**
     * systemDefaultZone fixes the time zone that is the default at the moment this clock is
     * created.
     */
    @Provides
    @PerApplication
    fun clock(): Clock = Clock.systemDefaultZone()

    @Provides
    @PerApplication
    fun componentsHolder(): ComponentsHolder = componentsHolder

    @Provides
    @PerApplication
    fun gdxContext(): GdxContext = gdxContext

    /**
     * Schedulers.immediate runs work synchronously on the calling thread, so code observing on
     * this scheduler stays on whichever thread emitted.
     */
    @Provides
    @PerApplication
    @MainScheduler
    fun mainScheulder(): Scheduler = Schedulers.immediate()

    @Provides
    @PerApplication
    @IoScheduler
    fun ioScheulder(): Scheduler = Schedulers.io()

    @Provides
    @PerApplication
    fun tikXml(): TikXml = TikXml.Builder().addTypeConverter(LocalDateTime::class.java, LocalDateTimeConverter())
            .addTypeConverter(Float::class.javaObjectType, FloatTypeConverter())
            .addTypeConverter(FontType::class.java, FontTypeTypeConverter())
            .exceptionOnUnreadXml(false).build()

    /**
     * Every DAO and data source that asks for Preferences receives this same "app_preferences"
     * store.
     */
    @Provides
    @PerApplication
    fun appPreferenes(gdxContext: GdxContext): Preferences = gdxContext.app.getPreferences("app_preferences")

    @Provides
    @PerApplication
    fun appEventsManager(): AppStateManager = appStateManager
}
