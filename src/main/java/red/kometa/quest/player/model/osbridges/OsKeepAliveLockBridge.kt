/*
 * Declares platform keep-alive locks that are taken and released by name, plus a list of lock
 * names.
 */
package red.kometa.quest.player.model.osbridges

interface OsKeepAliveLockBridge {
    val locksNames: List<String>
    fun lock(name: String)
    fun unlock(name: String)
}
