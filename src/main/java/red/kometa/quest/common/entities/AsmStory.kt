/*
 * Wraps a read-only list of paragraphs as one value-comparable story object.
 */
package red.kometa.quest.common.entities

data class AsmStory(
    val paragraphs: List<AsmEntity.AsmParagraph>
)
