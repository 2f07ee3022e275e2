package red.kometa.quest.player

/**
 * Lookup and disposal take a Class token because T is erased at runtime.
 */
interface ComponentsHolder {
	val components: MutableList<Any>

	fun <T> component(clazz: Class<T>): T

	fun <T> disposeComponent(clazz: Class<T>)
}
