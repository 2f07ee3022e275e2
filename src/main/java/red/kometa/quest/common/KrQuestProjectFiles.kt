/*
 * A mutable set of a quest project's file and directory paths; any left null makes the manager
 * skip that read or write.
 */
package red.kometa.quest.common

import java.nio.file.Path

class KrQuestProjectFiles {
    var appSpritesDir: Path? = null
    var assetsDir: Path? = null
    var audioDir: Path? = null
    var soundsValuesFile: Path? = null
    var spritesValuesFile: Path? = null
    var storyFile: Path? = null
    var storySpritesDir: Path? = null
    var themesValuesFile: Path? = null
    var valuesDir: Path? = null
}
