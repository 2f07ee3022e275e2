/*
 * Supplies an RxHelper that pairs RxJava's io scheduler with the scheduler returned by
 * GdxScheduler.get().
 */
package red.kometa.quest.player.di.rx

import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.RxHelper
import red.kometa.quest.player.utils.GdxScheduler
import rx.schedulers.Schedulers

@Module
class RxModule {

    /**
     * With PerApplication, one component instance builds a single RxHelper, so every consumer
     * shares it.
     */
    @PerApplication
    @Provides
    fun rxHelper() = RxHelper(
            ioScheduler = Schedulers.io(),
            uiScheduler = GdxScheduler.get()
    )
}
