/*
 * Bundles the io and ui Schedulers into one injectable object, built in RxModule.
 */
package red.kometa.quest.player.model

import rx.Scheduler

class RxHelper(val ioScheduler: Scheduler,
               val uiScheduler: Scheduler)
