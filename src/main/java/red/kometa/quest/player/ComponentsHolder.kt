/*
 * Contract for objects that look up and dispose components by class.
 */
package red.kometa.quest.player

interface ComponentsHolder {
	val components: MutableList<Any>

	fun <T: Any> component(clazz: Class<T>): T

	fun <T: Any> disposeComponent(clazz: Class<T>)
}
