/*
 * Declares ProgressActor as a class with no body, members or superclass.
 */
package red.kometa.quest.player.presentation.actors

class ProgressActor
