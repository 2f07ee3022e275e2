/*
 * Builds a drop-down whose style uses plain colour textures from createTexture instead of skin
 * drawables. The closed box has a black background. The open list has a brown background with a
 * firebrick selection highlight, and every entry's text comes from itemTextFactory.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.List
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import red.kometa.quest.common.entities.values.FontType

// Item text comes from itemTextFactory through SelectBox.toString()
class KrqSelectBox<T>(style: SelectBoxStyle, val itemTextFactory: (T) -> String) : SelectBox<T>(style) {
    companion object {
        @Suppress("unused")
        fun createStyle(skin: Skin): SelectBoxStyle = SelectBoxStyle().apply {
            font = skin.getFont(FontType.NORMAL.name)

            // Image(texture).drawable wraps the 1 by 1 texture in a drawable that stretches to any
            // size.
            val backround = createTexture(1, 1, Color.BLACK)
            this.background = Image(backround).drawable

            this.listStyle = List.ListStyle().apply {
                this.font = skin.getFont(FontType.NORMAL.name)

                val selection = createTexture(1, 1, Color.FIREBRICK)
                this.selection = Image(selection).drawable

                val background = createTexture(1, 1, Color.BROWN)
                this.background = Image(background).drawable
            }

            // This scroll style is left empty, so the drop-down draws no scroll background, bars
            // or knobs.
            this.scrollStyle = ScrollPane.ScrollPaneStyle()
        }
    }

    /**
     * SelectBox calls this to draw both the selected item and each list entry, so itemTextFactory
     * must accept every item.
     */
    override fun toString(obj: T): String = itemTextFactory(obj)
}
