/*
 * Draws a scene2d Label as the base class does, but moves the text by a settable vertical offset
 * while the background keeps the actor's bounds. Color math reuses Label's static tempColor, read
 * by reflection, so background and glyph tint are worked out as in Label.
 */
package red.kometa.quest.player.presentation.ui.story;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;

/**
 * Класс для текста с точно указанным отступом от края.
 */

public class AccurateLabel extends Label
{
    private float textOffsetY = 0;

    public AccurateLabel(CharSequence text, LabelStyle style)
    {
        super(text, style);
    }

    /**
     * Указывает отступ от края.
     */
    public void setTextOffsetY(float textOffsetY)
    {
        this.textOffsetY = textOffsetY;
    }

    @Override
    public void draw (Batch batch, float parentAlpha)
    {
        try
        {
            // Lays out the text first so the font cache holds current glyphs before it is tinted
            // and moved.
            validate();
            Field tempColorField = Label.class.getDeclaredField("tempColor");

            tempColorField.setAccessible(true);

            // The field is static, so get takes null; the shared Color is then overwritten with
            // the actor color.
            Color color = ((Color) tempColorField.get(null)).set(getColor());

            color.a *= parentAlpha;
            if (getStyle().background != null)
            {
                batch.setColor(color.r, color.g, color.b, color.a);
                getStyle().background.draw(batch, getX(), getY(), getWidth(), getHeight());
            }
            if (getStyle().fontColor != null) color.mul(getStyle().fontColor);
            getBitmapFontCache().tint(color);
            // Only the text moves: with y 100 and offset 4 the glyphs go to y 104, while the
            // background above was drawn from y 100.
            getBitmapFontCache().setPosition(getX(), getY() + textOffsetY);
            getBitmapFontCache().draw(batch);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
}
