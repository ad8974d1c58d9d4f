// Stand-in for the game client (not available here): a text field, bordered, its value drawn inside.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Takes no key input and draws no cursor, unlike the game's box; value changes only by assignment.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    public String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); this.font = font; }

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(m_252754_() - 1, m_252907_() - 1, m_252754_() + width + 1, m_252907_() + height + 1, 0xffa0a0a0);
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + width, m_252907_() + height, 0xff000000);
        graphics.m_280649_(font, FormattedCharSequence.forward(value), m_252754_() + 4, m_252907_() + (height - 8) / 2, 0xe0e0e0, true);
    }
}
