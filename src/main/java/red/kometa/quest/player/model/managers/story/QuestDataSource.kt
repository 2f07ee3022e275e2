/*
 * Reads the bundled internal file quest.xml and parses it into a Quest with TikXml.
 */
package red.kometa.quest.player.model.managers.story

import com.tickaroo.tikxml.TikXml

import org.melnozo.theatre.GdxContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.Quest
import red.kometa.quest.common.read

import rx.Single

class QuestDataSource(
        val gdxContext: GdxContext,
        val tikXml: TikXml
) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    private val questFile = gdxContext.files.internal("quest.xml")


    fun get(): Single<Quest> {
        // fromCallable waits until subscription to read and parse, so each subscription reads the
        // file again and any read or parse exception becomes the Single's error.
        return Single.fromCallable { tikXml.read(questFile.readString(), Quest::class.java) }
    }

}
