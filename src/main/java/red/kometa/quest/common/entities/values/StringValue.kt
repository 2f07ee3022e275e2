/*
 * Maps one string element of a values file: its key attribute and its text body.
 */
package red.kometa.quest.common.entities.values

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "string")
data class StringValue(
    @Attribute(name = "key") val key: String,
    @TextContent val value: String
) : Value
