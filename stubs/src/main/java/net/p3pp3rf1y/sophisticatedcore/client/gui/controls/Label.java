// Stand-in for the backpack mod's core library (not available here): a line of text in a colour.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class Label extends WidgetBase {
    private final Component labelText;
    private final int color;

    public Label(Position position, Component labelText, int color) { super(position, 0, 9); this.labelText = labelText; this.color = color; }

    @Override public int getWidth() { return Minecraft.m_91087_().f_91062_.m_92852_(labelText); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, labelText, x, y, color, false);
    }
}
