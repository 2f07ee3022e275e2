package red.kometa.quest.common.entities.values

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.ElementNameMatcher
import com.tickaroo.tikxml.annotation.Xml

/**
 * The root of a values file; its children are all of one kind in practice, so readers cast it to
 * the Values of that kind.
 */
@Xml(name = "values")
data class Values<T : Value>(
    @Element(
        typesByElement = [
            ElementNameMatcher(type = StringValue::class),
            ElementNameMatcher(type = ThemeValue::class),
            ElementNameMatcher(type = FontValue::class),
        ]
    ) val values: MutableList<Value>
) {
    @Suppress("UNCHECKED_CAST")
    val typedValues: List<T>
        get() = values as List<T>
}
