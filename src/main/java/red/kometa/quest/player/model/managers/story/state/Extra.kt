package red.kometa.quest.player.model.managers.story.state

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

/**
 * A keyed value stored with a picked action, e.g. whether an ask answer was correct.
 */
@Xml(name = "extra")
data class Extra(
    @Attribute(name = "key") val key: String,
    @Attribute(name = "value") val value: String
) {
    fun valueAsBoolean() = value.toBoolean()

    companion object {
        fun forBoolean(key: String, value: Boolean) = Extra(key, value.toString())
    }
}
