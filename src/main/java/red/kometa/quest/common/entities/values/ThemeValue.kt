package red.kometa.quest.common.entities.values

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * fonts holds only the font types this theme overrides; null when it overrides none.
 */
@Xml(name = "theme")
data class ThemeValue(
    @Attribute(name = "key") val key: String,
    @Element(name = "font") val fonts: List<FontValue>?
) : Value
