package red.kometa.quest.player.model.managers.notifications

/**
 * Holds the title and text passed along when scheduling a timer-expired notification.
 */
data class QuestNotification(val title: String, val text: String)
