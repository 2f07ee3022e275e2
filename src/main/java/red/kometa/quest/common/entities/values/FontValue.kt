package red.kometa.quest.common.entities.values

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

/**
 * path is relative to fonts/, sizeDp is scaled by the screen width, colours are "#rrggbb".
 */
@Xml(name = "font")
data class FontValue(
    @Attribute(name = "type") val type: FontType?,
    @Attribute(name = "path") val path: String?,
    @Attribute(name = "size_dp") val sizeDp: Float?,
    @Attribute(name = "hex_color") val hexColor: String?,
    @Attribute(name = "border_hex_color") val borderHexColor: String?,
    @Attribute(name = "border_width") val borderWidth: Float?
) : Value
