// Stand-in for the backpack mod's core library (not available here): a small square button, lit while hovered.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class Button extends WidgetBase {
    public Button(Position position, int width, int height) { super(position, width, height); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + width, y + height, m_5953_(mouseX, mouseY) ? 0xffc6c6c6 : 0xff8b8b8b);
    }
}
