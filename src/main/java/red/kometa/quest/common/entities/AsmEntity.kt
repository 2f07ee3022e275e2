/*
 * Data classes for paragraphs and their indents and links, each exposing an optional annotation
 * string through the shared interface.
 */
package red.kometa.quest.common.entities

interface AsmEntity {

    val annotation: String?

    data class AsmParagraph(
        override val annotation: String?,
        val name: String,
        val indents: List<AsmIndent>,
        val links: List<AsmLink>
    ): AsmEntity

    /**
     * Only text is optional here; to must always be given.
     */
    data class AsmLink(
        override val annotation: String?,
        val text: String?,
        val to: String
    ): AsmEntity

    data class AsmIndent(
        override val annotation: String?,
        val text: String
    ): AsmEntity
}
