/*
 * Reads the quest shipped in the assets through QuestDataSource and checks each kind of paragraph
 * part. It then writes that quest, some string values and the theme values into a temporary
 * project and reads each back.
 */
package red.kometa.quest.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import red.kometa.quest.common.entities.Paragraph.Part
import red.kometa.quest.common.entities.Paragraph.Part.Action.Way
import red.kometa.quest.common.entities.Quest
import red.kometa.quest.common.entities.values.StringValue
import red.kometa.quest.player.model.appTikXml
import red.kometa.quest.player.model.gdxContext
import red.kometa.quest.player.model.managers.story.QuestDataSource
import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore
import red.kometa.quest.player.model.shippedAssets
import red.kometa.quest.player.model.tempDir
import java.util.Locale

class QuestFilesTest {
    /**
     * Blocks until the data source's single result arrives. JUnit makes a new instance per test,
     * so each test reads the file again.
     */
    private val shippedQuest = QuestDataSource(gdxContext(shippedAssets), appTikXml()).get().toBlocking().value()
    private fun Quest.part(key: String, index: Int) = paragraphs.first { it.key == key }.parts[index]
    /**
     * single() throws unless the paragraph has exactly one Actions part holding exactly one
     * action, and the cast fails if that action is not a Way. So it fits only one-way paragraphs
     * such as Bridge, Gate and Door.
     */
    private fun Quest.way(key: String) = paragraphs.first { it.key == key }.parts.filterIsInstance<Part.Actions>().single().actions.single() as Way

    @Test fun shippedQuestReadsEveryPartKind() {
        with(shippedQuest) {
            assertEquals(listOf(3, "story_title", "story_copyright"), listOf(playerAttemptsCount, info.title.textKey, info.copyright.textKey))
            // List equality also checks that the paragraphs keep their file order.
            assertEquals(listOf("Start", "Cave", "Bridge", "Gate", "Fall", "Door", "Home"), paragraphs.map { it.key })
            assertEquals(Part.Narration("start_narration"), part("Start", 0))
            assertEquals(Part.Replica("start_guide", "Guide"), part("Start", 1))
            assertEquals(listOf("Bridge", "Cave"), (part("Start", 2) as Part.Actions).actions.map { (it as Way).to })
            assertEquals(Way.WaitBehaviour(5000), way("Bridge").behaviour)
            assertEquals(Way.AskBehaviour("42", "Fall"), way("Gate").behaviour)
            assertEquals(Part.GameOver("fall_gameover", false, "Bridge"), part("Fall", 1))
            assertEquals(Part.GameOver("cave_gameover", true, null), part("Cave", 1))
            assertEquals(Part.GameWin("home_gamewin"), part("Home", 2))
        }
    }

    @Test fun projectManagerWritesAndReadsBackAProject() {
        val dir = tempDir().toPath()
        val project = KrQuestProjectManager().apply {
            files = KrQuestProjectFiles().apply {
                storyFile = dir.resolve("quest.xml")
                valuesDir = dir.resolve("values")
                themesValuesFile = dir.resolve("values/themes.xml")
            }
        }
        // Nothing has been written yet, so reading the quest gives null rather than throwing.
        assertNull(project.readQuest())
        project.writeQuest(shippedQuest)
        val quest = project.readQuest()!!
        // Both quests go through the same serializer, so the check compares the written XML rather
        // than relying on Quest equality.
        assertEquals(appTikXml().write(shippedQuest), appTikXml().write(quest))
        assertEquals(listOf(true, "Home"), quest.way("Door").run { listOf(force, to) })

        val en = Locale("en", "US")
        for (value in listOf(StringValue("a", "1"), StringValue("b", "2"), StringValue("a", "3"))) project.writeStringsValues(en, value)
        // Writing a=1, b=2, a=3 gives [b=2, a=3]: a repeated key keeps only its last value, which
        // comes after b.
        assertEquals(listOf(StringValue("b", "2"), StringValue("a", "3")), project.readStringsValues(en))
        val themes = ThemesValuesDataStore(gdxContext(shippedAssets), appTikXml()).getAll().toBlocking().value()
        project.writeThemesValues(themes)
        assertEquals(themes, project.readThemesValues())
        // Only the locale used for string values is listed; writing the themes adds none.
        assertEquals(listOf(en), project.readLangs())
    }
}
