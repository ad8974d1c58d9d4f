// Stand-in for the backpack mod's core library (not available here): one tab of a tab control.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class Tab extends WidgetBase {
    public Tab(Position position) { super(position, 21, 24); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.m_280509_(x, y, x + width, y + height, 0xff8b8b8b); }
}
