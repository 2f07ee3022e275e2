package red.kometa.quest.common.entities.values

/**
 * Marker interface for entity values.
 */
interface Value
