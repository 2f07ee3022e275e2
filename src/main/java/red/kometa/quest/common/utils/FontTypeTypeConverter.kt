/*
 * Maps each FontType to its constant name and back, so XML text must match exactly.
 */
package red.kometa.quest.common.utils

import com.tickaroo.tikxml.TypeConverter
import red.kometa.quest.common.entities.values.FontType

class FontTypeTypeConverter : TypeConverter<FontType> {
	override fun read(value: String): FontType {
		// Unknown or lowercase names throw IllegalArgumentException.
		return FontType.valueOf(value)
	}

	override fun write(value: FontType): String {
		return value.name
	}

}
