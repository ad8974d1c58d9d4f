// Stand-in for the backpack mod's core library (not available here): the settings screen's column of three template buttons (save, load, clear).
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.WidgetBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class TemplatePersistanceControl extends WidgetBase {
    public TemplatePersistanceControl(Position position) { super(position, 18, 54); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < 3; i++) graphics.m_280509_(x, y + i * 18, x + 18, y + i * 18 + 17, 0xff8b8b8b);
    }
}
