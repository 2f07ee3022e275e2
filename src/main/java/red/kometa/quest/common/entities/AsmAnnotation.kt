/*
 * Groups annotation variants under one marker interface; Gamewin alone carries no fields and
 * compares by identity, not by value.
 */
package red.kometa.quest.common.entities

interface AsmAnnotation {

    data class Way(
        var force: Boolean,
        var behavior: Paragraph.Part.Action.Way.Behaviour
    ) : AsmAnnotation

    data class Gameover(var restart: Boolean) : AsmAnnotation

    data class Replics(var characterKey: String) : AsmAnnotation

    class Gamewin : AsmAnnotation
}
