/*
 * Adapts TikXml to strings: read parses a UTF-8 string through an in-memory okio buffer, and write
 * serializes into one and drains it back as UTF-8 text.
 */
package red.kometa.quest.common

import com.tickaroo.tikxml.TikXml
import kotlin.text.Charsets.UTF_8
import okio.Buffer

fun <T> TikXml.read(xmlString: String, clazz: Class<T>): T {
    val buffer: Buffer = Buffer().writeString(xmlString, UTF_8)
    val result: T = read(buffer, clazz)
    buffer.close()
    return result
}

fun <T> TikXml.write(value: T): String {
    val buffer: Buffer = Buffer()
    write(buffer, value)
    val result: String = buffer.readString(UTF_8)
    buffer.close()
    return result
}
