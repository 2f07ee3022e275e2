/*
 * Marker events, told apart by class, for the app resuming or pausing.
 */
package red.kometa.quest.player.model.managers

interface AppEvent {
    class Resumed : AppEvent
    class Paused : AppEvent
}
