/*
 * Exposes parts of the quest (default attempts, info, paragraphs) as Singles mapped from
 * QuestDao's cached copy, which init must load first.
 */
package red.kometa.quest.player.model.managers.story

import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.common.entities.QuestInfo

import rx.Completable
import rx.Single

class QuestManager(private val questDao: QuestDao) {

    fun init(): Completable {
        return questDao.init()
    }


    fun getDefaultPlayerAttempts(): Single<Int> {
        return questDao.get().map { it.playerAttemptsCount }
    }


    fun getQuestInfo(): Single<QuestInfo> {
        return questDao.get().map { it.info }
    }


    fun getParagraphs(): Single<List<Paragraph>> {
        return questDao.get().map { it.paragraphs }
    }


    fun getParagraph(key: String): Single<Paragraph?> {
        // Emits null when no paragraph has the key, and with duplicate keys the first match in
        // list order wins.
        return questDao.get().map { it.paragraphs.find { it.key == key } }
    }
}
