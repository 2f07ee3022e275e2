/*
 * Models the entries of a story playthrough as Tik XML element types. Each entry records a
 * timestamp and the paragraph part it refers to. Telling, Actions, GameOver and GameWin differ by
 * XML tag, and only Actions carries more state: a picked action and keyed extras.
 */
package red.kometa.quest.player.model.managers.story.state

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import org.threeten.bp.LocalDateTime

/**
 * Common fields that every implementation maps to the same three XML attributes, so time and
 * position can be read without knowing the entry type.
 */
interface StoryPathElement {
    var dateTime: LocalDateTime
    var paragraphKey: String
    var paragraphPartIndex: Int

    @Xml(name = "telling")
    data class Telling(
        @Attribute(name = "date_time") override var dateTime: LocalDateTime,
        @Attribute(name = "paragraph_key") override var paragraphKey: String,
        @Attribute(name = "paragraph_part_index") override var paragraphPartIndex: Int
    ): StoryPathElement

    /**
     * The defaults of -1 and null describe an entry with no picked action recorded; extras is
     * nullable even though it defaults to an empty list.
     */
    @Xml(name = "actions")
    data class Actions(
        @Attribute(name = "date_time") override var dateTime: LocalDateTime,
        @Attribute(name = "paragraph_key") override var paragraphKey: String,
        @Attribute(name = "paragraph_part_index") override var paragraphPartIndex: Int,
        @Attribute(name = "picked_action_index") var pickedActionIndex: Int = -1,
        @Attribute(name = "action_pick_date_time") var actionPickDateTime: LocalDateTime? = null,
        @Element(name = "extra") var extras: MutableList<Extra>? = mutableListOf()
    ): StoryPathElement {
        /**
         * Returns the first extra with a matching key, so duplicate keys resolve to the earliest
         * one. It throws NoSuchElementException when nothing matches and NullPointerException when
         * extras is null.
         */
        fun extra(key: String) = extras!!.first { it.key == key }
    }

    /**
     * GameOver and GameWin hold only the shared fields; their XML tag alone tells them apart from
     * Telling.
     */
    @Xml(name = "gameover")
    data class GameOver(
        @Attribute(name = "date_time") override var dateTime: LocalDateTime,
        @Attribute(name = "paragraph_key") override var paragraphKey: String,
        @Attribute(name = "paragraph_part_index") override var paragraphPartIndex: Int
    ): StoryPathElement

    @Xml(name = "gamewin")
    data class GameWin(
        @Attribute(name = "date_time") override var dateTime: LocalDateTime,
        @Attribute(name = "paragraph_key") override var paragraphKey: String,
        @Attribute(name = "paragraph_part_index") override var paragraphPartIndex: Int
    ): StoryPathElement
}
