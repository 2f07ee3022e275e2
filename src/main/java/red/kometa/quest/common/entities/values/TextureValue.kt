/*
 * Declares another empty Value implementation with no state or members.
 */
package red.kometa.quest.common.entities.values

class TextureValue : Value
