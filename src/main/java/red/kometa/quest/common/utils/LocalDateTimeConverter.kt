/*
 * Converts ThreeTen LocalDateTime values to and from fixed-pattern text for TikXml, keeping only
 * minute precision.
 */
package red.kometa.quest.common.utils

import com.tickaroo.tikxml.TypeConverter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeConverter : TypeConverter<LocalDateTime> {
	private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

	override fun read(value: String): LocalDateTime {
		return LocalDateTime.parse(value, formatter)
	}

	override fun write(value: LocalDateTime): String {
		// Seconds and smaller units are dropped on write.
		return value.format(formatter)
	}
}
