package red.kometa.quest.player.android.bridges

import android.content.Context
import android.os.PowerManager
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge

/**
 * Each named lock is a partial wake lock, so the game goes on while the screen is off; locking a
 * held name again changes nothing.
 */
class AndroidOsKeepAliveLockBridge(context: Context) : OsKeepAliveLockBridge {
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val wakeLocks = mutableMapOf<String, PowerManager.WakeLock>()

    override val locksNames: List<String>
        get() = wakeLocks.keys.toList()

    override fun lock(name: String) {
        if (name !in wakeLocks) {
            wakeLocks[name] = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name).apply { acquire() }
        }
    }

    override fun unlock(name: String) {
        wakeLocks.remove(name)?.release()
    }
}
