// Stand-in for the Xaero map mods' shared library (not available here): the base of their screens: an open dropdown and tooltips drawn over the widgets.
package xaero.lib.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xaero.lib.client.gui.widget.dropdown.DropDownWidget;

public class ScreenBase extends Screen {
    private DropDownWidget openDropdown;
    protected final Map<AbstractWidget, Component> tooltips = new HashMap<>();

    protected ScreenBase(Component title) { super(title); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        if (openDropdown != null) openDropdown.render(graphics, mouseX, mouseY, f_96544_, false);
        renderTooltips(graphics, mouseX, mouseY, partialTick);
    }

    protected void renderTooltips(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        tooltips.forEach((widget, tooltip) -> { if (widget.m_5953_(mouseX, mouseY)) graphics.m_280557_(font, tooltip, mouseX, mouseY); });
    }

    /** A click on a dropdown opens it, or closes it when open. */
    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : m_6702_()) if (child instanceof DropDownWidget dropdown && dropdown.m_5953_(mouseX, mouseY)) {
            openDropdown = openDropdown == dropdown ? null : dropdown;
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
