package red.kometa.quest.player.utils.gdxsmartfont

import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator

/**
 * Makes a BitmapFont from a TrueType file with FreeType; [name] names the font for the caller.
 */
class SmartFontGenerator {

    fun createFont(fontFile: FileHandle, name: String, parameter: FreeTypeFontGenerator.FreeTypeFontParameter): BitmapFont {
        val generator = FreeTypeFontGenerator(fontFile)
        try {
            return generator.generateFont(parameter)
        } finally {
            generator.dispose()
        }
    }
}
