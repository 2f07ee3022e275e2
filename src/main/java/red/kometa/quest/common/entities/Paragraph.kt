/*
 * Models one paragraph of a quest story as XML-bound data: a key plus an ordered list of parts,
 * each part being a spoken line, narration, a group of actions or an ending. Tikxml annotations
 * tie each XML element name to one sealed subtype, so the order of child elements in the file
 * becomes the order of parts. A Way action names a target paragraph key in its to attribute and
 * carries exactly one behaviour element.
 */
package red.kometa.quest.common.entities

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.ElementNameMatcher
import com.tickaroo.tikxml.annotation.Xml
import kotlin.jvm.JvmField

/**
 * Both properties have defaults, so Paragraph() builds with no arguments; the adapter relies on
 * this, and a paragraph read without a key attribute keeps the key "none".
 */
data class Paragraph(
    @JvmField @field:Attribute(name = "key") var key: String = "none",
    @JvmField @field:Element(
        typesByElement = [
            ElementNameMatcher(type = Part.Replica::class),
            ElementNameMatcher(type = Part.Narration::class),
            ElementNameMatcher(type = Part.Actions::class),
            ElementNameMatcher(type = Part.GameOver::class),
            ElementNameMatcher(type = Part.GameWin::class),
        ]
    ) var parts: MutableList<Part> = mutableListOf(),
) {

    /**
     * Only the five subtypes listed in the ElementNameMatcher array on parts are recognised when
     * reading, so a new Part subtype needs an entry there as well.
     */
    sealed interface Part {
        @Xml(name = "replica")
        data class Replica(
            @Attribute(name = "text_key") val textKey: String,
            @Attribute(name = "character_key") val characterKey: String,
        ) : Part

        @Xml(name = "narration")
        data class Narration(
            @Attribute(name = "text_key") val textKey: String,
        ) : Part

        @Xml(name = "actions")
        data class Actions(
            @JvmField @field:Element(
                typesByElement = [
                    ElementNameMatcher(type = Action.Way::class),
                ]
            ) var actions: MutableList<Action> = mutableListOf(),
        ) : Part

        /**
         * force and textKey live on the interface so any action exposes them without casting to
         * Way; textKey is nullable, so an action may carry no text.
         */
        sealed interface Action {
            @Xml(name = "way")
            data class Way(
                @Attribute(name = "force") override val force: Boolean,
                @Attribute(name = "text_key") override val textKey: String?,
                @Attribute(name = "to") val to: String,
                @Element(
                    name = "behaviour",
                    typesByElement = [
                        ElementNameMatcher(type = NormalBehaviour::class),
                        ElementNameMatcher(type = WaitBehaviour::class),
                        ElementNameMatcher(type = AskBehaviour::class),
                    ]
                )
                val behaviour: Behaviour,
            ) : Action {
                /**
                 * The concrete behaviour is chosen by the child element's tag: normal-behaviour,
                 * wait-behaviour or ask-behaviour.
                 */
                sealed interface Behaviour

                @Xml(name = "normal-behaviour")
                class NormalBehaviour : Behaviour

                @Xml(name = "wait-behaviour")
                data class WaitBehaviour(
                    @Attribute(name = "duration")
                    val duration: Long,
                ) : Behaviour

                /**
                 * Unlike the snake_case attributes elsewhere, these attribute names are camelCase,
                 * so the XML must spell correctAnswer and incorrectTo exactly.
                 */
                @Xml(name = "ask-behaviour")
                data class AskBehaviour(
                    @Attribute(name = "correctAnswer")
                    val correctAnswer: String,
                    @Attribute(name = "incorrectTo")
                    val incorrectTo: String,
                ) : Behaviour
            }

            val force: Boolean
            val textKey: String?
        }

        /**
         * checkpointParagraphKey is nullable, so the checkpoint_paragraph_key attribute may be
         * left out.
         */
        @Xml(name = "gameover")
        data class GameOver(
            @Attribute(name = "text_key") val textKey: String,
            @Attribute(name = "restart") val restart: Boolean,
            @Attribute(name = "checkpoint_paragraph_key") val checkpointParagraphKey: String?,
        ) : Part

        @Xml(name = "gamewin")
        data class GameWin(
            @Attribute(name = "text_key") @get:Attribute(name = "text_key") val textKey: String,
        ) : Part
    }
}
