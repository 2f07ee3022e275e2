/*
 * Declares an empty class that implements the Value marker interface.
 */
package red.kometa.quest.common.entities.values

class AudioValue : Value
