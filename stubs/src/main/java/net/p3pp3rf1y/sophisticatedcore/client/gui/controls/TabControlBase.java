// Stand-in for the backpack mod's core library (not available here): tabs stacked down from a position; a click opens or closes one.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class TabControlBase extends WidgetBase {
    private final List<Tab> children = new ArrayList<>();
    private Tab openTab;

    public TabControlBase(Position position, int tabs) {
        super(position, 21, tabs * 24);
        for (int i = 0; i < tabs; i++) children.add(new Tab(new Position(x, y + i * 24)));
    }

    public Optional<Tab> getOpenTab() { return Optional.ofNullable(openTab); }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Tab tab : children) if (tab.m_5953_(mouseX, mouseY)) { openTab = openTab == tab ? null : tab; return true; }
        return false;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { for (Tab tab : children) tab.m_88315_(graphics, mouseX, mouseY, partialTick); }
}
