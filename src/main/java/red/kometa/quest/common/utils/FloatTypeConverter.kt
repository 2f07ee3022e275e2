/*
 * Writes any Number as its Float text and parses text back into a Float.
 */
package red.kometa.quest.common.utils

import com.tickaroo.tikxml.TypeConverter

class FloatTypeConverter : TypeConverter<Any> {
	override fun write(value: Any): String {
		// Non-Number input throws ClassCastException.
		return write((value as Number).toFloat())
	}

	override fun read(value: String): Float {
		return value.toFloat()
	}

	fun write(value: Float): String {
		return value.toString()
	}
}
