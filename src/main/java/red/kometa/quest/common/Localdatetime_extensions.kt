/*
 * Convert a zone-less date-time to epoch milliseconds, reading it as local time in either the
 * system default zone or UTC.
 */
package red.kometa.quest.common

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

fun LocalDateTime.epochMillsSystemTimezone(): Long {
    return this.atZone(ZoneOffset.systemDefault()).toInstant().toEpochMilli()
}

fun LocalDateTime.epochMillsUtc(): Long {
    return this.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
}
