/*
 * Enumerates font styles whose names FontTypeTypeConverter reads and writes verbatim.
 */
package red.kometa.quest.common.entities.values

enum class FontType {
	NORMAL,

	BUTTON,

	MESSAGE,

	TITLE,

	SUBTITLE,

	STATS,

	ASK_INPUT,
}
