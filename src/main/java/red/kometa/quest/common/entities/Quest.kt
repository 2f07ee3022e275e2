package red.kometa.quest.common.entities

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The root of quest.xml: the quest info, the attempts a new player starts with and the
 * paragraphs, in document order.
 */
@Xml(name = "quest")
data class Quest(
    @Element(name = "info") val info: QuestInfo,
    @Attribute(name = "player_attempts_count") val playerAttemptsCount: Int,
    @Element(name = "paragraph") val paragraphs: List<Paragraph>
)
