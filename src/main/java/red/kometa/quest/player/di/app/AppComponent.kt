/*
 * Assembles the application-wide Dagger graph from the listed modules on top of PlatformComponent,
 * whose OS bridges feed managers such as AdsManager, NotificationsManager and DonateManager.
 * Because it extends PlatformComponent, callers can read the bridges straight from this component
 * as well as the managers it declares. Managers that need persistence share the single Preferences
 * store and TikXml instance bound in AppModule. Bindings marked PerApplication are created once
 * per component instance and then reused.
 */
package red.kometa.quest.player.di.app

import dagger.Component
import org.melnozo.theatre.GdxContext
import org.threeten.bp.Clock
import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.PlatformComponent
import red.kometa.quest.player.di.rx.RxModule
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.RxHelper
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.model.managers.ads.AdsManager
import red.kometa.quest.player.model.managers.audio.AudioManager
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager

/**
 * PerApplication must differ from PlatformComponent's PerPlatform scope, because Dagger rejects a
 * scoped component that depends on another component with the same scope.
 */
@PerApplication
@Component(
        modules = arrayOf(
                AppModule::class,
                RxModule::class,
                TextsModule::class,
                AudioModule::class,
                FontsModule::class,
                PurchaseModule::class,
                TexturesModule::class,
                AdsModule::class,
                PurchaseModule::class,
                GameModule::class,
                QuestModule::class,
                GameSaveModule::class,
                NotificationsModule::class
        ), dependencies = arrayOf(PlatformComponent::class)
)
interface AppComponent : PlatformComponent {

    fun rxHelper(): RxHelper

    fun clock(): Clock

    fun purchaseManager(): DonateManager

    fun componentsHolder(): ComponentsHolder

    fun soundsManager(): AudioManager

    fun fontsManager(): FontsManager

    fun gdxContext(): GdxContext

    fun textsManager(): TextsManager

    fun texturesManager(): ThemesManager

    fun adsManager(): AdsManager

    fun gameStateDao(): GameStateDao

    fun gameManager(): GameManager

    fun gameSaveManager(): GameSaveManager

    fun questManager(): QuestManager

    fun notificationsManager(): NotificationsManager

    /**
     * Yields the AppStateManager instance handed to AppModule's constructor rather than one Dagger
     * builds.
     */
    fun appEventsManager(): AppStateManager
}
