package red.kometa.quest.common.entities

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Each entry holds only a text key; its text comes from the current localization.
 */
@Xml(name = "info")
data class QuestInfo(
    @Element(name = "title") val title: Text,
    @Element(name = "authors") val authors: Text,
    @Element(name = "description") val description: Text,
    @Element(name = "credits") val credits: Text,
    @Element(name = "copyright") val copyright: Text
) {
    @Xml
    data class Text(@Attribute(name = "text_key") val textKey: String)
}
